/*
 * Builds a ready SSH client configuration by filling the BaseConfig fields in the constructor. It
 * reads a version label from a bundled properties resource, then sets key-exchange, random,
 * certificate, cipher, signature, MAC, host-key and compression defaults. One availability check
 * on CryptoProvider chooses between a long and a two-entry key-exchange list, picks the random
 * source and decides whether certificate factories are set at all. Cipher candidates are probed
 * one by one, and those this runtime cannot initialise are dropped before the list is stored, so
 * the stored list depends on the running providers and policy.
 */
package ssh.config;

import certbase.FirstCertificate;
import certs.FifthCertificate;
import certs.FourthCertificate;
import certs.SecondCertificate;
import certs.ThirdCertificate;
import cipher.BlockCipherFactory;
import cipher.StreamCipherFactory;
import common.CryptoProvider;
import common.Factory;
import common.KeyProvider;
import compression.Compression;
import app.crypto3.CipherEngine;
import app.crypto.dh.DhParamsFactory;
import digest.Sha1;
import digest.Sha256;
import digest.Sha384;
import digest.Sha512;
import crypto.Ed25519Verifier;
import kex.AgreementKex;
import ssh.kex.Curve25519Sha256Kex;
import ssh.kex.DhGroupExchangeSha1;
import ssh.kex.DhGroupExchangeSha256;
import kex.DhGroups;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import mac.FifthMac;
import mac.FirstMac;
import mac.FourthMac;
import mac.SecondMac;
import mac.SixthMac;
import mac.ThirdMac;
import random.DefaultRandom;
import random.ProviderRandom;
import random.RandomFactoryWrapper;
import signature.SchemeFactory;
import signature.SignatureScheme;
import ssh.signature.DsaVerifier;
import ssh.signature.EcdsaVerifier;
import ssh.signature.RsaVerifier;
import ssh.signature.SignatureEngine;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * The constructor assigns every inherited field except certificateFactories, which is set only
 * when CryptoProvider reports itself available and otherwise stays null.
 */
public class DefaultConfig extends BaseConfig
{

    /**
     * Obtained through getClass(), so a subclass instance logs under the subclass's own name.
     */
    public final Logger log;

    /**
     * The steps run in a fixed order: the logger before the version read, whose catch logs through
     * it; the availability flag before the three choices it steers; and the cipher probe before
     * cipherFactories is assigned.
     */
    public DefaultConfig()
    {
        this.keyProvider = KeyProvider.DEFAULT;
        log = LoggerFactory.getLogger(getClass());
        String versionString;
        try {
          final Properties props = new Properties();

          // If the resource is absent, the stream is null and load fails, so control reaches the
          // catch below. When the resource is present, the stream is closed even if load throws.
          try (InputStream in = DefaultConfig.class.getClassLoader()
                  .getResourceAsStream("sshj.properties")) {
              props.load(in);
          }
          // A missing sshj.version key gives null, and calling replace on it throws into the same
          // catch. Each hyphen becomes an underscore, so a value a-b-c yields SSHJ_a_b_c.
          versionString = "SSHJ_" + props.getProperty("sshj.version").replace('-', '_');
        } catch (Exception e) {
          log.error("Could not read the sshj.properties file, returning an 'unknown' version as fallback.");
          // Any exception from the read above, not only a missing file, ends here, and
          // construction goes on with this fixed label.
          versionString = "SSHJ_VERSION_UNKNOWN";
        }
        this.version = versionString;

        // Read once, and the same value steers the key-exchange list, the random factory and the
        // certificate factories, so the three stay consistent.
        boolean ed25519Supported = CryptoProvider.isAvailable();

        // When the flag is set, twenty-one key-exchange factories are listed in this order:
        // Curve25519, SHA-256 group exchange, three agreement factories, SHA-1 group exchange,
        // then fifteen fixed-group Diffie-Hellman factories. Without the flag, only group1-sha1
        // and SHA-1 group exchange remain. Both lists come from Arrays.asList, so entries can be
        // replaced but not added or removed.
        if (ed25519Supported) {
            // @formatter:off
            this.kexFactories = Arrays.asList(new Curve25519Sha256Kex.Factory(),
                    new DhGroupExchangeSha256.Factory(),
                    new AgreementKex.FirstFactory(),
                    new AgreementKex.SecondFactory(),
                    new AgreementKex.ThirdFactory(),
                    new DhGroupExchangeSha1.Factory(),
                    new DhParamsFactory("diffie-hellman-group1-sha1", DhGroups.GROUP1,
                            DhGroups.GENERATOR,
                            new Sha1.Factory()),
                    new DhParamsFactory("diffie-hellman-group14-sha1", DhGroups.GROUP14,
                            DhGroups.GENERATOR,
                            new Sha1.Factory()),
                    new DhParamsFactory("diffie-hellman-group14-sha256", DhGroups.GROUP14,
                            DhGroups.GENERATOR,
                            new Sha256.Factory()),
                    new DhParamsFactory("diffie-hellman-group15-sha512", DhGroups.GROUP15,
                            DhGroups.GENERATOR,
                            new Sha512.Factory()),
                    new DhParamsFactory("diffie-hellman-group16-sha512", DhGroups.GROUP16,
                            DhGroups.GENERATOR,
                            new Sha512.Factory()),
                    new DhParamsFactory("diffie-hellman-group17-sha512", DhGroups.GROUP17,
                            DhGroups.GENERATOR,
                            new Sha512.Factory()),
                    new DhParamsFactory("diffie-hellman-group18-sha512", DhGroups.GROUP18,
                            DhGroups.GENERATOR,
                            new Sha512.Factory()),
                    new DhParamsFactory("diffie-hellman-group14-sha256@ssh.com", DhGroups.GROUP14,
                            DhGroups.GENERATOR,
                            new Sha256.Factory()),
                    new DhParamsFactory("diffie-hellman-group15-sha256", DhGroups.GROUP15,
                            DhGroups.GENERATOR,
                            new Sha256.Factory()),
                    new DhParamsFactory("diffie-hellman-group15-sha256@ssh.com", DhGroups.GROUP15,
                            DhGroups.GENERATOR,
                            new Sha256.Factory()),
                    new DhParamsFactory("diffie-hellman-group15-sha384@ssh.com", DhGroups.GROUP15,
                            DhGroups.GENERATOR,
                            new Sha384.Factory()),
                    new DhParamsFactory("diffie-hellman-group16-sha256", DhGroups.GROUP16,
                            DhGroups.GENERATOR,
                            new Sha256.Factory()),
                    new DhParamsFactory("diffie-hellman-group16-sha384@ssh.com", DhGroups.GROUP16,
                            DhGroups.GENERATOR,
                            new Sha384.Factory()),
                    new DhParamsFactory("diffie-hellman-group16-sha512@ssh.com", DhGroups.GROUP16,
                            DhGroups.GENERATOR,
                            new Sha512.Factory()),
                    new DhParamsFactory("diffie-hellman-group18-sha512@ssh.com", DhGroups.GROUP18,
                            DhGroups.GENERATOR,
                            new Sha512.Factory()));
            // @formatter:on
        } else {
            // @formatter:off
            this.kexFactories = Arrays.asList(new DhParamsFactory("diffie-hellman-group1-sha1", DhGroups.GROUP1,
                                    DhGroups.GENERATOR,
                                    new Sha1.Factory()),
                            new DhGroupExchangeSha1.Factory());
            // @formatter:on
        }
        initRandomFactory(ed25519Supported);

        if (ed25519Supported) {
            // Five certificate factories, given as a raw Factory.Named array that Arrays.asList
            // wraps as a fixed-size view.
            this.certificateFactories = Arrays.asList(new Factory.Named[]{new FirstCertificate.Factory(),
                    new SecondCertificate.Factory(),
                    new ThirdCertificate.Factory(),
                    new FourthCertificate.Factory(),
                    new FifthCertificate.Factory()});
        }
        // @formatter:off
        final List<Factory.Named<CipherEngine>> defaultCiphers =
                Arrays.asList(new BlockCipherFactory(16, 128, "aes128-cbc", "AES", "CBC"),
                        new BlockCipherFactory(16, 128, "aes128-ctr",
                                "AES", "CTR"),
                        new BlockCipherFactory(16, 192, "aes192-cbc",
                                "AES", "CBC"),
                        new BlockCipherFactory(16, 192, "aes192-ctr",
                                "AES", "CTR"),

                        new BlockCipherFactory(16, 256, "aes256-cbc",
                                "AES", "CBC"),
                        new BlockCipherFactory(16, 256, "aes256-ctr",
                                "AES", "CTR"),

                        new BlockCipherFactory(8, 128, "blowfish-cbc",
                                "Blowfish", "CBC"),
                        new BlockCipherFactory(8, 256, "blowfish-ctr",
                        "Blowfish", "CTR"),

                        new BlockCipherFactory(8, 128, "cast128-cbc", "CAST5", "CBC"),
                        new BlockCipherFactory(8, 128, "cast128-ctr", "CAST5", "CTR"),

                        new BlockCipherFactory(8, 128, "idea-cbc", "IDEA", "CBC"),
                        new BlockCipherFactory(8, 128, "idea-ctr", "IDEA", "CTR"),

                        new BlockCipherFactory(16, 128, "serpent128-cbc",
                                "Serpent", "CBC"),
                        new BlockCipherFactory(16, 128, "serpent128-ctr",
                                "Serpent", "CTR"),

                        new BlockCipherFactory(16, 192, "serpent192-cbc",
                                "Serpent", "CBC"),
                        new BlockCipherFactory(16, 192, "serpent192-ctr",
                                "Serpent", "CTR"),

                        new BlockCipherFactory(16, 256, "serpent256-cbc",
                                "Serpent", "CBC"),
                        new BlockCipherFactory(16, 256, "serpent256-ctr",
                                "Serpent", "CTR"),

                        new BlockCipherFactory(8, 192, "3des-cbc", "DESede", "CBC"),
                        new BlockCipherFactory(8, 192, "3des-ctr", "DESede", "CTR"),

                        new BlockCipherFactory(16, 128, "twofish128-cbc",
                                "Twofish", "CBC"),
                        new BlockCipherFactory(16, 128, "twofish128-ctr",
                                "Twofish", "CTR"),

                        new BlockCipherFactory(16, 192, "twofish192-cbc",
                                "Twofish", "CBC"),
                        new BlockCipherFactory(16, 192, "twofish192-ctr",
                                "Twofish", "CTR"),

                        new BlockCipherFactory(16, 256, "twofish256-cbc",
                                "Twofish", "CBC"),
                        new BlockCipherFactory(16, 256, "twofish256-ctr",
                                "Twofish", "CTR"),

                        new BlockCipherFactory(16, 256, "twofish-cbc",
                                "Twofish", "CBC"),

                        new StreamCipherFactory(128,
                                "arcfour", "ARCFOUR"),
                        new StreamCipherFactory(128,
                                "arcfour128", "RC4"),
                        new StreamCipherFactory(256,
                                "arcfour256", "RC4"));
        // @formatter:on

        List<Factory.Named<CipherEngine>> checkedCiphers = new LinkedList<>(defaultCiphers);

        // Drop every cipher that cannot be initialised with its full key size.
        boolean restrictedJCE = false;
        // Each factory is tried by creating a cipher and initialising it for encryption with key
        // and IV arrays sized by keyLength and ivLength. Any exception removes the entry through
        // the iterator. The LinkedList copy allows that removal; the fixed-size defaultCiphers
        // view would not.
        Iterator<Factory.Named<CipherEngine>> cipherIterator = checkedCiphers.iterator();
        while (cipherIterator.hasNext()) {
            Factory.Named<CipherEngine> factory = cipherIterator.next();
            try {
                CipherEngine cipher = factory.create();
                byte[] key = new byte[cipher.keyLength()];
                byte[] iv = new byte[cipher.ivLength()];
                // For example, if init rejects aes256-ctr's key but accepts aes128-ctr's, only
                // aes256-ctr is removed, and the remaining entries keep their order.
                cipher.init(CipherEngine.Mode.Encrypt, key, iv);
            } catch (Exception e) {
                // Logs the direct cause's message when there is a cause, otherwise the exception's
                // own message, which may be null.
                log.warn((e.getCause() != null ? e.getCause() : e).getMessage());
                cipherIterator.remove();
                // Any failure sets the flag, whatever exception caused it.
                restrictedJCE = true;
            }
        }
        // One summary warning after the loop, in addition to the per-cipher messages above.
        if (restrictedJCE) {
            log.warn("Disabling high-strength ciphers: cipher strengths apparently limited by JCE policy");
        }

        // The stored list is the LinkedList copy, in the original order minus the removed entries.
        // Unlike the other lists assigned in this class, it can grow or shrink.
        this.cipherFactories = checkedCiphers;
        // SLF4J fills the {} placeholder with the list's toString only when debug logging is
        // enabled.
        log.debug("Available cipher factories: {}", checkedCiphers);
        // Holds exactly one signature scheme factory, again as a fixed-size list.
        this.signatureFactories = Arrays.<Factory.Named<SignatureScheme>>asList(new SchemeFactory());

        // @formatter:off
        this.macFactories = Arrays.asList(new FirstMac.Factory(),
                new SecondMac.Factory(),
                new ThirdMac.Factory(),
                new FourthMac.Factory(),
                new FifthMac.Factory(),
                new SixthMac.Factory());
        // @formatter:on

        initKeyExchanges();
        this.compression = Compression.DEFAULT;
    }

    /**
     * Public and called from the constructor, so a subclass override runs before that subclass's
     * field initialisers and constructor body. Here the flag chooses ProviderRandom's factory when
     * true and DefaultRandom's otherwise, each wrapped in RandomFactoryWrapper.
     */
    public void initRandomFactory(boolean isCurve25519Supported) {
        this.randomFactory =
            new RandomFactoryWrapper(isCurve25519Supported ?
                    new ProviderRandom.Factory() : new DefaultRandom.Factory());
    }

    /**
     * Sets hostKeyFactories, not kexFactories: six verifier factories, with ECDSA for its three
     * curve sizes first, then RSA, DSA and Ed25519. It is also public, overridable and called from
     * the constructor, so the same ordering rule applies as for initRandomFactory.
     */
    public void initKeyExchanges() {
        // @formatter:off
        this.hostKeyFactories = Arrays.<Factory.Named<SignatureEngine>>asList(new EcdsaVerifier.EcdsaP256Factory(),
                new EcdsaVerifier.EcdsaP384Factory(),
                new EcdsaVerifier.EcdsaP521Factory(),
                new RsaVerifier.RsaFactory(),
                new DsaVerifier.DsaFactory(),
                new Ed25519Verifier.Ed25519Factory());
        // @formatter:on
    }

}
