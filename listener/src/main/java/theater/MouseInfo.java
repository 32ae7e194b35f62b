package theater;

/**
 * The cell and button of a mouse event.
 */
public class MouseInfo {
	/**
	 * Column, row and button.
	 */
	private final int column, row, button;

	/**
	 * Creates the information.
	 * @param column The stage column.
	 * @param row The stage row.
	 * @param button The button: 1 left, 3 right.
	 */
	public MouseInfo(int column, int row, int button) {
		this.column = column;
		this.row = row;
		this.button = button;
	}

	/**
	 * Returns the column.
	 * @return The stage column.
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * Returns the row.
	 * @return The stage row.
	 */
	public int getRow() {
		return row;
	}

	/**
	 * Returns the button.
	 * @return 1 left, 2 middle, 3 right.
	 */
	public int getButton() {
		return button;
	}
}
