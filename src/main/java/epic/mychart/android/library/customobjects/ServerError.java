package epic.mychart.android.library.customobjects;

/**
 * The outcome of a request to the server: the answer's text, or what went wrong.
 */
public class ServerError {

    private Exception exception;
    private int statusCode;
    private String result;

    public ServerError() { }

    public ServerError(Exception exception) {
        this.exception = exception;
    }

    public ServerError(int statusCode, String result) {
        this.statusCode = statusCode;
        this.result = result;
    }

    /** True when the server answered with a success status and nothing failed. */
    public boolean isSuccessful() {
        return exception == null && statusCode >= 200 && statusCode < 300;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public String getMessage() {
        return exception != null ? String.valueOf(exception.getMessage()) : "HTTP " + statusCode;
    }

    /** Records the server's answer (a status and its text) or the failure of the request. */
    public void set(int statusCode, String result, Exception exception) {
        this.statusCode = statusCode;
        this.result = result;
        this.exception = exception;
    }

    public void clear() {
        exception = null;
        statusCode = 0;
        result = null;
    }
}
