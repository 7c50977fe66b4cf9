/*
 * Overrides two base-config hooks so the client uses a wrapping cipher factory around the default
 * cipher and offers two key exchange factories, listed preferred first, then fallback.
 */
package ssh.sftp;

import java.util.Arrays;

import crypto.DefaultCipher;
import crypto.WrappingCipherFactory;
import keyexchange.FallbackKeyExchange;
import keyexchange.PreferredKeyExchange;
import sshcommon.ObjectFactory;
import ssh.config.BaseConfig;

public final class SftpClientConfig extends BaseConfig {
  @Override
  public void initCipherFactory(boolean needTwoIvs) {
    cipherFactory = new WrappingCipherFactory(new DefaultCipher.Factory());
  }

  @Override
  public void initKeyExchangeFactories() {
    keyExchangeFactories =
        Arrays.asList(
            new ObjectFactory.Named[]{new PreferredKeyExchange.Factory(), new FallbackKeyExchange.Factory()});
  }
}
