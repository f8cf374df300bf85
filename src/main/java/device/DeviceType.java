/*
 * Four device kinds, each with the fixed int code 0 to 3.
 */
package device;

public enum DeviceType {
    APP(0), GAME(1), FLYME_TV(2), PAD(3);
    private int code;

    DeviceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
