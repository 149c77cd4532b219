package unnamed;

public interface AdEventListener {
    void onAdEvent(com.tornerio.ad.AdEvent event);
    void onAdEvent(com.tornerio.ad.AdNotification event);
}
