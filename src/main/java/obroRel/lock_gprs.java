package obroRel;

/**
 * The owner that a ServerFetcher reports to: the body of the answer, or a failure.
 */
public interface lock_gprs {
    public void onResponse(String response);

    public void onFailure();
}
