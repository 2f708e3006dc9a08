/*
 * Holds the reservation id and payment credentials sent as the body of the payment-session
 * request. Its equality and hash are based on value: two instances with equal fields, or fields
 * null in the same places, are equal and hash the same.
 */
package ru.bribelia.restaurants.storage.reserves;

class SessionRequestParams {
    private final String reservationId;
    private final String paymentLogin;
    private final String paymentPassword;

    SessionRequestParams(String reservationId, String paymentLogin, String paymentPassword) {
        this.reservationId = reservationId;
        this.paymentLogin = paymentLogin;
        this.paymentPassword = paymentPassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an instance of a subclass is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        SessionRequestParams that = (SessionRequestParams) o;

        // Each field is compared with null-safe logic: two nulls match, while one null and one
        // non-null do not.
        if (reservationId != null ? !reservationId.equals(that.reservationId) : that.reservationId != null)
            return false;
        if (paymentLogin != null ? !paymentLogin.equals(that.paymentLogin) : that.paymentLogin != null)
            return false;
        return paymentPassword != null ? paymentPassword.equals(that.paymentPassword) : that.paymentPassword == null;

    }

    @Override
    public int hashCode() {
        // Hashes combine as 31*(31*h1+h2)+h3, where a null field counts as 0. For example, all
        // three fields null gives 0.
        int result = reservationId != null ? reservationId.hashCode() : 0;
        result = 31 * result + (paymentLogin != null ? paymentLogin.hashCode() : 0);
        result = 31 * result + (paymentPassword != null ? paymentPassword.hashCode() : 0);
        return result;
    }
}
