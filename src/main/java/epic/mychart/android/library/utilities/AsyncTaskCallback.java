package epic.mychart.android.library.utilities;

import epic.mychart.android.library.customobjects.ServerError;

/**
 * Receives the answer of a {@link CustomAsyncTask} on the main thread: the parsed answer through
 * onSuccess (which hands it to onResult unless overridden), a failure through onError.
 */
public interface AsyncTaskCallback<T> {
    default void onSuccess(T result) {
        onResult(result);
    }

    default void onResult(Object result) { }

    default void onError(ServerError error) { }
}
