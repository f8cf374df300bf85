/*
 * Reserves consecutive ids above BASE_ID: three fixed ones, then nextId starting at BASE_ID + 4.
 */
package map.core;

class IdConstants {
	public static final int BASE_ID = 900000000;

	private static final int FIRST_ID = BASE_ID + 1;
	private static final int SECOND_ID = FIRST_ID + 1;

    private static final int THIRD_ID = FIRST_ID + 2;
	private static int nextId = FIRST_ID + 3;

}
