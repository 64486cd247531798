package unnamed;

/** 
 * Creates the renderer for the given wheel type.
 */
public class WheelFactory {

	
	/**
	 * Only CIRCLE and FLOWER are mapped. Any other type throws IllegalArgumentException, and a
	 * null type throws NullPointerException at the switch.
	 */
	public static ColorRenderer createWheel(ColorPickerView.ShapeType type) {
		switch (type) {
		case CIRCLE:
			return new ColorWheelRenderer();
		
		case FLOWER:
			return new FlowerWheel();
		}
		throw new IllegalArgumentException("wrong WHEEL_TYPE");
	}
}
