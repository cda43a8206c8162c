/* Stand-in for the billing (payment) service, which can't be had here: it takes no payment. Asked whether an order,
   or one of its instalments, has been paid, it answers no, so every order stays unpaid; its pay page (the server's
   "/pay/…") says so. Nothing in the program sets an order paid. */
package server;

public class Billing {
    /** Whether the order (instalment null) or that instalment of it has been paid. */
    public boolean paid(String orderNo, Integer instalment) {
        return false;
    }
}
