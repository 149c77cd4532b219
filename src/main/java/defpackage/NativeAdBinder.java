/*
 * Fills a NativeAdView from a NativeAdInfo and attaches it to a parent. The icon and three text
 * views are filled at once, while the banner image is loaded only after its first layout. The
 * parent is registered with the info as the clickable view before the ad view is added into it.
 */
package defpackage;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.NativeAdInfo;
import unnamed.RegistryHolder;
import unnamed.Transition;

public class NativeAdBinder {

	private NativeAdView nativeAdView;

	public NativeAdBinder(NativeAdView nativeAdView) {
		this.nativeAdView = nativeAdView;
	}


	public void bind(final NativeAdInfo info, ViewGroup parent) {

		RegistryHolder.get(nativeAdView.getContext()).load(info.getIconUrl()).asBitmap().into(nativeAdView.icon);
		nativeAdView.summaryText.setText(info.getTitle());
		nativeAdView.tipsText.setText(info.getIconUrl());
		nativeAdView.rightEnterText.setText(info.getImageUrl());


		if (nativeAdView.bannerImage != null) {
			// Waits for layout so the banner has a real width when the bitmap is scaled; the
			// listener removes itself, so the load starts only once.
			nativeAdView.bannerImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

					RegistryHolder.get(nativeAdView.getContext()).load(info.getClickUrl()).asBitmap().into(new com.bumptech.glide.request.target.TransitionTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							if (Logger.isEnabled()) {
								Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
							}
							nativeAdView.bannerImage.setImageBitmap(resource);
							// Sizes the banner to the aspect ratio of the loaded bitmap at the
							// banner's current width, with the height capped by
							// computeLayoutParams.
							nativeAdView.bannerImage.setLayoutParams(
									nativeAdView.computeLayoutParams(nativeAdView.bannerImage, nativeAdView.bannerImage.getWidth(), resource.getWidth(), resource.getHeight()));
						}
					});
					nativeAdView.bannerImage.removeOnLayoutChangeListener(this);
				}
			});
		}


		// The whole parent, not just the ad view, is handed over as the click area.
		List<View> views = new ArrayList<>();
		views.add(parent);
		info.bindClickViews(nativeAdView.getContext(), views);
		parent.addView(nativeAdView);

	}
}
