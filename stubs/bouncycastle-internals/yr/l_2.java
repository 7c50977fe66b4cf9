// Stand-in: BouncyCastle's XMSS WOTS+ parameters (org.bouncycastle.pqc.crypto.xmss.WOTSPlusParameters),
// package-private in bcprov, under the shortened name yr.l_2 that the merged holder
// app.ads.download.AdDownloadHelper gives it: the key count d (len) and element size b (digest
// size) its key check reads. Nothing creates it.
package yr;

public class l_2 {
    public int d;
    public int b;
}
