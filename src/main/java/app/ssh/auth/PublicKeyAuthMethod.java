/*
 * Public-key authentication in two rounds. request() sends the inherited request extended here
 * with a zero flag, the key type name and the encoded public key, which asks whether the key is
 * acceptable. When the key-acceptable reply arrives, handle rebuilds the request with the flag
 * set, signs the session identifier followed by that request with the private key, appends the
 * signature and writes the packet. Any other message type falls through to the base handler, which
 * throws AuthException.
 */
package app.ssh.auth;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import common.DataBuffer;
import common.Encodings;
import common.FactoryRegistry;
import common.KeyAlgorithm;
import common.MessageType;
import common.Packet;

import net.schmizz.sshj.userauth.keyprovider.KeyProvider;

import ssh.signature.SignatureEngine;

import transport.Connection;
import transport.ServiceException;

import userauth.AuthException;

public final class PublicKeyAuthMethod extends KeyPairAuthMethod {
    public final Packet buildPublicKeyRequest(boolean z) throws AuthException {
        this.log.debugFormat(this.keyProvider, "Attempting authentication using {}");
        Packet buildAuthRequest = super.buildAuthRequest();
        // 1 marks that a signature follows; 0 is the query-only form that request() sends.
        buildAuthRequest.putByte(z ? (byte) 1 : (byte) 0);
        PublicKey publicKey;
        try {
            publicKey = this.keyProvider.getPublic();
        } catch (IOException e) {
            throw new AuthException("Problem getting public key from " + this.keyProvider, e);
        }
        buildAuthRequest.putString(KeyAlgorithm.fromKey(publicKey).typeName, Encodings.CHARSET);
        DataBuffer<DataBuffer.Plain> keyBuffer = new DataBuffer.Plain();
        // The public key blob is encoded by the same KeyAlgorithm lookup that produced the type
        // name written above.
        KeyAlgorithm.fromKey(publicKey).writePublicKey(publicKey, keyBuffer);
        byte[] encodedKey = keyBuffer.toBytes();
        buildAuthRequest.putBytes(0, encodedKey.length, encodedKey);
        return buildAuthRequest;
    }

    @Override
    public final Packet buildAuthRequest() throws AuthException {
        return buildPublicKeyRequest(false);
    }

    @Override
    public final void handle(MessageType messageType, Packet packet) throws AuthException, ServiceException {
        if (messageType != MessageType.USERAUTH_60) {
            super.handle(messageType, packet);
            return;
        }
        this.log.debug("Key acceptable, sending signed request");
        Connection connection = this.session.service.transport;
        Packet buildPublicKeyRequest = buildPublicKeyRequest(true);
        KeyProvider keySource = this.keyProvider;
        PrivateKey privateKey;
        try {
            privateKey = keySource.getPrivate();
        } catch (IOException e) {
            throw new AuthException("Problem getting private key from " + keySource, e);
        }
        String str = KeyAlgorithm.fromKey(privateKey).typeName;
        // The signer is chosen by the private key's type name from the transport's configured
        // signature factories; no match gives null.
        SignatureEngine signatureEngine = (SignatureEngine) FactoryRegistry.Named.Lookup.create(str, this.session.service.transport.config.signatureFactories);
        if (signatureEngine == null) {
            throw new AuthException(android.support.v4.media.a_2.d("Could not create signature instance for ", str, " key"));
        }
        signatureEngine.initSign(privateKey);
        DataBuffer<DataBuffer.Plain> signedData = new DataBuffer.Plain();
        byte[] sessionId = this.session.service.transport.keyExchange.sessionId;
        // The signed data is the session identifier followed by the request as built so far,
        // before the signature is appended to that same packet.
        signedData.putBytes(0, sessionId.length, Arrays.copyOf(sessionId, sessionId.length));
        signedData.putBuffer(buildPublicKeyRequest);
        signatureEngine.update(signedData.toBytes());
        byte[] signatureBytes = signatureEngine.encode(signatureEngine.sign());
        DataBuffer<DataBuffer.Plain> signatureBuffer = new DataBuffer.Plain();
        // The signature blob carries the algorithm name followed by the encoded signature bytes.
        signatureBuffer.putString(str, Encodings.CHARSET);
        signatureBuffer.putBytes(0, signatureBytes.length, signatureBytes);
        byte[] encodedSignature = signatureBuffer.toBytes();
        buildPublicKeyRequest.putBytes(0, encodedSignature.length, encodedSignature);
        connection.write(buildPublicKeyRequest);
    }

    public PublicKeyAuthMethod(KeyProvider keySource) {
        super(keySource);
    }
}
