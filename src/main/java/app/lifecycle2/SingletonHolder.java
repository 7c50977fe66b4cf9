package app.lifecycle2;

import shared.SharedService;

public final class SingletonHolder {

    /**
     * Must stay volatile for double-checked locking. Without it, another thread could see a partly
     * built instance.
     */
    public static volatile SharedService instance;

    public static SharedService getInstance() {
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                // The second check stops two threads that both passed the first check from
                // creating two instances.
                if (instance == null) {
                    instance = new SharedService();
                }
            }
        }
        return instance;
    }
}
