/*
 * An IOException that carries a list of TraceFrame entries and a summary text. The frame at
 * position 0 is always the unlabelled, current one: addDetail writes lines into it, and setLabel
 * names it and then pushes a fresh frame in front. getMessage shows the last frame, which is the
 * first one created, followed by the summary. wrap returns an existing instance unchanged and
 * wraps anything else, giving file-not-found errors a fixed summary.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class CommandTraceException extends IOException
{
    private final List<TraceFrame> frames = Lists.newArrayList();
    
    private final String summary;

    @Override
    public String getMessage()
    {
        return ErrorStrings.strings[~0x64ca & 0x215] + frames.get(frames.size() - 1).toString() + CommonStrings.strings[~0x5e12 & 0x3ed] + this.summary;
    }

    public CommandTraceException(String location)
    {
        frames.add(new TraceFrame());
        this.summary = location;
    }

    public static CommandTraceException wrap(Exception exception)
    {
        if (exception instanceof CommandTraceException)
        {
            return (CommandTraceException) exception;
        }
        else
        {
            String s = exception.getMessage();

            if (exception instanceof FileNotFoundException)
            {
                s = ErrorStrings.strings[~0x69c9 & 0x29e];
            }

            return new CommandTraceException(s, exception);
        }
    }

    /**
     * Trace: frames [F0], then setLabel("a") gives [F1, F0] with F0 labelled "a".
     */
    public void setLabel(String label)
    {
        frames.get(0).label = label;
        frames.add(0, new TraceFrame());
    }

    public CommandTraceException(String summary, Throwable cause)
    {
        super(cause);
        frames.add(new TraceFrame());
        this.summary = summary;
    }

    public void addDetail(String detail)
    {
        frames.get(0).addLine(detail);
    }
}
