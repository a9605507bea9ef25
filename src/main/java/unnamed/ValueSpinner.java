package unnamed;

class ValueSpinner extends ElementBuilder {
  final TimeChangerModule owner4;

  @Override
  public ElementBuilder setValue(Object value) {
     // The value must be an Integer. It sets the time of day and stops the daylight cycle (a
     // negative time does that), only while the dialog is selected and a world is loaded, but the
     // value is always stored.
     if (owner4.isSelected() && owner4.game.world != null) {
        owner4.game.world.setWorldTime(-((Integer)value).intValue());
     }

     return super.setValue(value);
  }

  ValueSpinner(TimeChangerModule dialog, GameEntry entry, String label) {
     super(entry, label);
     this.owner4 = dialog;
  }
}
