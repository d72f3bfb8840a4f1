// Stand-in for a Google Mobile Ads internal factory of security engine instances.
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface EngineWrapper {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
