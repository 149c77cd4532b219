/*
 * Holds the fields of one native ad and wires up its clicks: bindClickViews attaches a click
 * listener to each given view, and a click reports the deep link through ClickReporter and then
 * notifies the listener set with setListener. Most fields have plain setters and getters. bundle,
 * mix and promotionBody are only stored, and name, pkgName and deepLink are read only by toString
 * or the click path.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tornerio.ad.AdBase;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.ClickReporter;

import java.util.List;

public class NativeAdInfo extends AdBase {
    private String name;
    private String title;
    private String desc;
    private String iconUrl;
    private String imageUrl;
    private String clickUrl;
    private String pkgName;
    private String deepLink;
    private String appName;
    private String extra;

    private List<View> views;
    private AdClickListener listener;
    private String sourceId;
    private String bundle;
    private String mix;
    private String promotionBody;

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setMix(String mix) {
        this.mix = mix;
    }

    public void setPromotionBody(String promotionBody) {
        this.promotionBody = promotionBody;
    }

    /**
     * The list is kept and every view gets the same behaviour. The listener is read when the click
     * happens, so setListener may come before or after binding. A click made while no listener is
     * set does nothing, not even the report.
     */
    public void bindClickViews(final Context context, List<View> views) {
        this.views = views;
        for (View view : this.views) {
           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(listener!=null){
                       // The report runs before the listener callback, with the true flag and
                       // whatever deepLink holds at click time; that is null if setDeepLink was
                       // never called.
                       ClickReporter.report(context,deepLink,true);
                       listener.onClick(NativeAdInfo.this);

                   }
               }
           });
        }
    }

    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        // Builds a run of the ten descriptive fields, each with a decoded prefix and a trailing
        // quote, and closes it with a brace. bundle, mix, promotionBody, sourceId and views are
        // left out.
        return StringDecoder.decode("")+name + '\'' +
                StringDecoder.decode("")+title + '\'' +
                StringDecoder.decode("")+desc + '\'' +
                StringDecoder.decode("")+iconUrl + '\'' +
                StringDecoder.decode("")+imageUrl + '\'' +
                StringDecoder.decode("")+clickUrl + '\'' +
                StringDecoder.decode("")+pkgName + '\'' +
                StringDecoder.decode("")+deepLink + '\'' +
                StringDecoder.decode("")+appName + '\'' +
                StringDecoder.decode("")+extra + '\'' +
                '}';
    }
}
