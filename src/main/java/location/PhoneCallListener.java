package location;

/**
 * Dials a shop's phone number for the shop list.
 */
public interface PhoneCallListener {
    void dialPhone(String phone);
}
