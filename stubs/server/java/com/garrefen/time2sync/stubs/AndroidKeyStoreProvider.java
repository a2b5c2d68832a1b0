/*
 * Stand-in for the Android keystore (the device's "AndroidKeyStore" provider, which Robolectric does
 * not have). A java.security.Provider of that name whose KeyStore keeps key entries (with their
 * chains) and certificate entries in memory for the run; load(null) opens it, store() is not
 * supported. The host side registers it with install() before the app uses KeyStore.getInstance.
 */
package com.garrefen.time2sync.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** One entry: key null for a certificate entry; chain[0] is the entry's certificate. */
    private record Entry(Key key, Certificate[] chain, Date created) { }

    /**
     * Entries live in this static map only for the JVM run and are shared by every KeyStore
     * instance, unlike the device keystore, whose entries outlast the process.
     */
    private static final Map<String, Entry> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android keystore");
        putService(new Service(this, "KeyStore", NAME, Spi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Spi();
            }
        });
    }

    /** Registers the provider once for the JVM (later calls do nothing). */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private static final class Spi extends KeyStoreSpi {
        private static Entry get(String alias) {
            return alias == null ? null : ENTRIES.get(alias);
        }

        /**
         * Returns the stored Key object itself and ignores the password, whereas the Android
         * keystore returns its own key objects backed by the system keystore.
         */
        @Override public Key engineGetKey(String alias, char[] password) {
            Entry e = get(alias);
            return e == null ? null : e.key();
        }

        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Entry e = get(alias);
            return e == null || e.key() == null ? null : e.chain().clone();
        }

        @Override public Certificate engineGetCertificate(String alias) {
            Entry e = get(alias);
            return e == null || e.chain().length == 0 ? null : e.chain()[0];
        }

        @Override public Date engineGetCreationDate(String alias) {
            Entry e = get(alias);
            return e == null ? null : new Date(e.created().getTime());
        }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (key instanceof java.security.PrivateKey && (chain == null || chain.length == 0)) {
                throw new KeyStoreException("A private key needs its certificate chain");
            }
            ENTRIES.put(alias, new Entry(key, chain == null ? new Certificate[0] : chain.clone(), new Date()));
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not supported");
        }

        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            Entry e = get(alias);
            if (e != null && e.key() != null) {
                throw new KeyStoreException("Alias holds a key entry: " + alias);
            }
            ENTRIES.put(alias, new Entry(null, new Certificate[]{cert}, new Date()));
        }

        @Override public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override public boolean engineContainsAlias(String alias) {
            return get(alias) != null;
        }

        @Override public int engineSize() {
            return ENTRIES.size();
        }

        @Override public boolean engineIsKeyEntry(String alias) {
            Entry e = get(alias);
            return e != null && e.key() != null;
        }

        @Override public boolean engineIsCertificateEntry(String alias) {
            Entry e = get(alias);
            return e != null && e.key() == null;
        }

        @Override public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Entry> e : ENTRIES.entrySet()) {
                    if (e.getValue().chain().length > 0 && e.getValue().chain()[0].equals(cert)) {
                        return e.getKey();
                    }
                }
            }
            return null;
        }

        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android keystore is not written to a stream");
        }

        /**
         * Ignores both arguments, whereas the Android keystore throws IllegalArgumentException for
         * a non-null stream or password.
         */
        @Override public void engineLoad(InputStream stream, char[] password) {
            // Nothing to read: the entries live for the run.
        }
    }
}
