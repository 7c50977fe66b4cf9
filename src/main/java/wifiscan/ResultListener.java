package wifiscan;

import androidx.core.util.Consumer;

/**
 * Receives the result (a results.SecurityCheckResult) of each step of a Wi-Fi security scan
 * (WifiSecurityMainPresenter.ScanTask).
 */
public interface ResultListener extends Consumer<Object> {
}
