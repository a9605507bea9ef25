/*
 * Holds one list row of up to two widgets, left and right, and routes drawing and mouse events to
 * each by its concrete type: sliders, text input fields and text blocks. Drawing sets each
 * widget's y to the row's y and draws it, while dragging only moves it to the given y. A press is
 * offered to both sliders and text fields, and the one that took it is kept in focusedWidget,
 * which the owning list reads after a click to track keyboard focus. Null widgets are skipped
 * everywhere, so a row with one option works.
 */
package unnamed;

public class ControlPair implements ListEntry 
{
    /**
     * render=false is the case that draws: layoutSlider, layoutTextFieldEnabled and layoutButton
     * only draw when the flag is false.
     */
    @Override
    public void drawEntry(int index, int x, int y, int width, int square,
			int mouseX, int mouseY, boolean focused) {
        layoutWidget(leftWidget, y, mouseX, mouseY, false);
        layoutWidget(rightWidget, y, mouseX, mouseY, false);
    }

    /**
     * The field itself decides whether it takes focus; clickWidget returns false after this, so a
     * text field alone never makes mousePressed return true.
     */
    private void layoutTextField(TextInputField widget, int mouseX, int mouseY, int button) {
        widget.mouseClicked(mouseX, mouseY, button);
        
        if (widget.isFocused()) {
            focusedWidget = widget;
        }
    }
    
    private void layoutSlider(ButtonWidget2 widget, int  y, int mouseX, int mouseY, boolean render) {
        widget.yPosition = y;
        
        if (!render) {
            widget.render(helper, mouseX, mouseY);
        }
    }
    
    private void positionSlider(ButtonWidget2 widget, int mouseX, int mouseY, int button){
    	widget.mouseDragged(mouseX, mouseY);
    }
    
	@Override
	public boolean mousePressed(int index, int mouseX, int mouseY, int button, int relX, int relY) {
	    // Both widgets are asked separately before combining, so the right widget still receives
	    // the click when the left one takes it.
	    boolean left = clickWidget(leftWidget, mouseX, mouseY, button);
	    boolean right = clickWidget(rightWidget, mouseX, mouseY, button);
	    
		return left || right;
	}
	
	@Override
	public void mouseReleased(int index, int mouseX, int mouseY, int button, int relX, int relY) {
	    // On release, only sliders get a final drag update at the release point.
	    positionIfSlider(leftWidget, mouseX, mouseY, button);
	    positionIfSlider(rightWidget, mouseX, mouseY, button);
	}

	private void layoutTextFieldEnabled(TextInputField widget, int y, boolean render) {
		widget.y = y;
		
		if (!render) {
			widget.renderWidget();
		}
	}

	private void layoutButton(TextBlock widget, int y, int mouseX, int mouseY, boolean render) {
		widget.posY = y;
		
		if (!render) {
			widget.render(helper, mouseX, mouseY);
		}
	}

	@Override
	public void mouseDragged(int index, int x, int y) {
		layoutWidget(leftWidget, y, 0, 0, true);
		layoutWidget(rightWidget, y, 0, 0, true);
	}

	private final Minecraft helper = Minecraft.getInstance();
	/**
	 * Last widget that took a press in this row; it is only assigned here and is read by
	 * PagedOptionsList.mouseClicked.
	 */
	GuiDrawHelper focusedWidget;
	final GuiDrawHelper leftWidget;
    final GuiDrawHelper rightWidget;

	private boolean clickSlider(ButtonWidget2 widget, int mouseX, int mouseY, int button) {
		boolean clicked = widget.isMouseOver(helper, mouseX, mouseY);
		
		if (clicked) {
			focusedWidget = widget;
		}
		
		return clicked;
	}
	
	private void positionIfSlider(GuiDrawHelper widget, int mouseX, int mouseY, int button) {
		if(widget != null && widget instanceof ButtonWidget2) {
			positionSlider((ButtonWidget2) widget, mouseX, mouseY, button);
		}
	}
	
	private boolean clickWidget(GuiDrawHelper widget, int mouseX, int mouseY, int button) {
		if(widget == null) {
			return false;
		}
		
		if (widget instanceof ButtonWidget2) {
			return clickSlider((ButtonWidget2) widget, mouseX, mouseY, button);
		}
		else if (widget instanceof TextInputField) {
			layoutTextField((TextInputField) widget, mouseX, mouseY, button);
		}
		
		return false;
	}
	
	public ControlPair(GuiDrawHelper left, GuiDrawHelper right) {
        this.leftWidget = left;
        this.rightWidget = right;
    }
    
    public GuiDrawHelper getLeft() {
    	return leftWidget;
    }
    
    public GuiDrawHelper getRight() {
    	return rightWidget;
    }
    
    private void layoutWidget(GuiDrawHelper widget, int y, int mouseX, int mouseY, boolean render) {
    	if(widget == null) {
    		return;
    	}
    	
    	if (widget instanceof ButtonWidget2) {
    		layoutSlider((ButtonWidget2) widget, y, mouseX, mouseY, render);
    	}
    	else if (widget instanceof TextInputField) {
    		layoutTextFieldEnabled((TextInputField) widget, y, render);
    	}
    	else if (widget instanceof TextBlock) {
    		layoutButton((TextBlock) widget, y, mouseX, mouseY, render);
    	}
    }

	public GuiDrawHelper getFirst() {
		return this.leftWidget;
	}

	public GuiDrawHelper getSecond() {
		return this.rightWidget;
	}
}
