// Stand-in for Play Billing's internal table of fixed BillingResults (renamed internal name kept).
package billing;

public final class BillingResults {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse CONNECTING = new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse DISCONNECTED = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse SERVICE_TIMEOUT = new BillingResponse(-3, "Timeout communicating with service.");
    public static final BillingResponse UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    public static final BillingResponse INVALID_TOKEN = new BillingResponse(5, "Invalid purchase token.");
    public static final BillingResponse NOT_SUPPORTED = new BillingResponse(-2, "Client does not support acknowledging purchases.");

    private BillingResults() {
    }
}
