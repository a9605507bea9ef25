package unnamed;

class ValueSpinner extends ElementBuilder {
  final SettingsDialog owner4;

  @Override
  public ElementBuilder setValue(Object value) {
     // The value must be an Integer. The hud moves only while the dialog is selected, but the
     // value is always stored.
     if (owner4.isSelected()) {
        owner4.game.hud.setOffset(-((Integer)value).intValue());
     }

     return super.setValue(value);
  }

  ValueSpinner(SettingsDialog dialog, GameEntry entry, String label) {
     super(entry, label);
     this.owner4 = dialog;
  }
}
