package unnamed;

import java.util.concurrent.Callable;

class SelectedLanguageCallable implements Callable {
    final Minecraft owner;

    SelectedLanguageCallable(Minecraft minecraft) {
        this.owner = minecraft;
    }

    @Override
    public Object call() {
        return getProfilerOutput();
    }

    /**
     * The language chosen in the options, as the language list names it.
     */
    public String getProfilerOutput() {
        return this.owner.getLanguageManager().getSelected().toString();
    }
}
