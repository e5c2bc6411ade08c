// Stand-in for androidx.credentials' CredentialManagerCallback as the recovered code calls it.
package unnamed;

public interface TaskResultListener {
    void onResult(Object result);

    void onException(Object exception);
}
