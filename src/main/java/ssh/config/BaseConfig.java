/*
 * Mutable holder for SSH client settings: a version label, lists of key-exchange, cipher,
 * signature, MAC, host-key and certificate factories, a random-source factory, a key provider and
 * a compression choice. Every field stays null until a subclass such as DefaultConfig assigns it.
 */
package ssh.config;

import common.Factory;
import common.KeyProvider;
import compression.Compression;
import app.crypto3.CipherEngine;
import kex.KeyExchange;
import mac.MessageAuth;
import random.RandomSource;
import signature.SignatureScheme;
import ssh.signature.SignatureEngine;

import java.util.List;

public class BaseConfig implements Config
{

    public String version;
    public List<Factory.Named<KeyExchange>> kexFactories;
    public Factory<RandomSource> randomFactory;
    public List<Factory.Named<CipherEngine>> cipherFactories;
    public List<Factory.Named<SignatureScheme>> signatureFactories;
    public List<Factory.Named<MessageAuth>> macFactories;
    public KeyProvider keyProvider;
    public Compression compression;
    public List<Factory.Named<SignatureEngine>> hostKeyFactories;
    public List<Factory.Named<Object>> certificateFactories;

}
