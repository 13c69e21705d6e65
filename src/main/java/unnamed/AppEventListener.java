package unnamed;

// Listener for app events carrying a name and extra info
public interface AppEventListener {
    void onAppEvent(String name, String info);
}
