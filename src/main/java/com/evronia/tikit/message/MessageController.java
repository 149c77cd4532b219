package com.evronia.tikit.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.valneria.desktop.StringDecoder;
import com.bumptech.glide.request.target.TransitionTarget;
import com.calleto.android.Dismissal;
import com.calleto.android.PrefsStore;
import com.calleto.android.Logger;

import java.util.ArrayList;

import unnamed.AlarmScheduler;
import unnamed.ConfigManager;
import unnamed.ErrorReporter;
import unnamed.RegistryHolder;
import unnamed.Transition;

public class MessageController extends BroadcastReceiver implements Runnable, ConfigManager.ConfigListener {
    private static final String logTag = StringDecoder.decode("");
    private static final String taskKey = StringDecoder.decode("");
    private static final String actionKey = StringDecoder.decode("");
    private static final String extraKey = StringDecoder.decode("");
    // 显示配额名称
    private static final String quotaKey = StringDecoder.decode("");
    // 分隔标记
    private static final String separator = StringDecoder.decode("");
    // 监听消息ID
    private int messageId = 0;
    private Context context;
    // 当前消息
    private Message currentMessage;
    // 信息操作
    private String clickAction;
    private String dismissAction;
    // 监听列表
    private ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();
    private PrefsStore cacheStore;

    public MessageController(Context context, int messageId, String clickAction, String dismissAction) {
        this.context = context;
        this.messageId = messageId;
        this.clickAction = clickAction;
        this.dismissAction = dismissAction;
        this.cacheStore = new PrefsStore(context, MessageStats.PREFS_NAME);
    }

    public void addListener(ActionListener listener) {
        listeners.add(listener);
    }

    private void loadIconAndShow() {
        if (TextUtils.isEmpty(currentMessage.messageKey)) {
            if (Logger.isEnabled())
                Logger.logDebug(logTag, StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(currentMessage.iconUrl)) {
            if (Logger.isEnabled())
                Logger.logInfo(logTag, StringDecoder.decode(""));
            showAndReport(currentMessage, null, null);
            return;
        }
        RegistryHolder.get(context)
                .load(currentMessage.iconUrl)
                .asBitmap()
                .into(new TransitionTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap icon, Transition<? super Bitmap> transition) {
                        if (Logger.isEnabled())
                            Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        showAndReport(currentMessage, icon, null);
                    }
                    @Override
                    public void onLoadFailed(Exception error, Drawable placeholder) {
                        if (Logger.isEnabled())
                            Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        showAndReport(currentMessage, null, null);
                    }
                });
    }

    private void createChannel(NotificationManager nm, String channelId) {
        // 生成通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = StringDecoder.decode("");
            String description = StringDecoder.decode("");
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            nm.createNotificationChannel(channel);
        }
    }

    private static boolean canShow(Context context, Message msg) {
        // 过滤标记
        if (msg.status != 1) {
            if (Logger.isEnabled())
                Logger.logDebug(logTag, StringDecoder.decode(""));
            return false;
        }
        // 生效时间
        boolean ttl = MessageStats.isWithinTtl(msg.ttlHours * 3600000l);
        if (!ttl) {
            if (Logger.isEnabled())
                Logger.logDebug(logTag, StringDecoder.decode(""));
            return false;
        }
        // 频率控制
        boolean freq = MessageStats.isFrequencyExceeded(context, msg.frequencyId);
        if (freq) return false;
        // 限额控制
        boolean limit = MessageStats.isWithinLimit(context, msg.limitId);
        return limit;
    }

    private boolean shouldShow(Message msg) {
        // 过滤条件
        boolean filter = canShow(context, msg);
        if (!filter) return false;
        // 显示配额
        boolean quota = MessageStats.tryConsumeQuota(cacheStore, quotaKey, msg.quotaValue);
        if (!quota) return false;
        // 权限控制
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // 提交事件
        if (!enabled) {
            MessageStats.report(StringDecoder.decode(""), msg.id + "", msg.category, msg.source, msg.buildExtras());
        }
        return enabled;
    }

    private void cancelNotification() {
        if (Logger.isEnabled()) Logger.logInfo(logTag, StringDecoder.decode(""));
        // 取消通知
        NotificationManager nm = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
        if (null == nm) return;
        nm.cancel(22);
    }

    private void loadBannerAndShow() {
        if (TextUtils.isEmpty(currentMessage.action)) {
            if (Logger.isEnabled())
                Logger.logDebug(logTag, StringDecoder.decode(""));
            return;
        }
        if (currentMessage.layoutType == 4) {
            //判定图片
            if (TextUtils.isEmpty(currentMessage.bannerUrl)) {
                if (Logger.isEnabled())
                    Logger.logInfo(logTag, StringDecoder.decode(""));
                return;
            }
            //下载图片
            RegistryHolder.get(context)
                    .load(currentMessage.bannerUrl)
                    .asBitmap()
                    .into(new TransitionTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap banner, Transition<? super Bitmap> transition) {
                            if (Logger.isEnabled())
                                Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            showAndReport(currentMessage, null, banner);
                        }
                        @Override
                        public void onLoadFailed(Exception error, Drawable placeholder) {
                            if (Logger.isEnabled())
                                Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    });
            return;
        }
        //判定图片
        if (TextUtils.isEmpty(currentMessage.iconUrl)) {
            if (Logger.isEnabled())
                Logger.logInfo(logTag, StringDecoder.decode(""));
            return;
        }
        //下载图片
        RegistryHolder.get(context)
                .load(currentMessage.iconUrl)
                .asBitmap()
                .into(new TransitionTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap icon, Transition<? super Bitmap> transition) {
                        if (Logger.isEnabled())
                            Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        if (currentMessage.layoutType == 3 && !TextUtils.isEmpty(currentMessage.bannerUrl)) {
                            // 下载横幅图
                            RegistryHolder.get(context)
                                    .load(currentMessage.bannerUrl)
                                    .asBitmap()
                                    .into(new TransitionTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap banner, Transition<? super Bitmap> transition) {
                                            if (Logger.isEnabled())
                                                Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                                            showAndReport(currentMessage, icon, banner);
                                        }

                                        @Override
                                        public void onLoadFailed(Exception error, Drawable placeholder) {
                                            if (Logger.isEnabled())
                                                Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                                        }
                                    });
                            return;
                        }
                        showAndReport(currentMessage, icon, null);
                    }
                    @Override
                    public void onLoadFailed(Exception error, Drawable placeholder) {
                        if (Logger.isEnabled())
                            Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                });
    }

    private void showAndReport(Message msg, Bitmap icon, Bitmap banner) {
        // 显示配额
        MessageStats.markShown(cacheStore, quotaKey);
        // 显示通知
        showNotification(msg, icon, banner);
        // 提交事件
        MessageStats.report(StringDecoder.decode(""), msg.id + "", msg.category, msg.source, msg.buildExtras());
    }

    @Override
    public void onConfigChanged(int id, boolean changed) {
        if (id == messageId) {
            // 获取消息
            Message msg = ConfigManager.getInstance().getValue(messageId, Message.class);
            if (null == msg) return;
            msg.id = messageId;

            // 监听通道
            String messageKeys = msg.keyList;
            String[] keys = messageKeys.split(separator);
            AlarmScheduler.getInstance(context).syncTasks(keys, taskKey, this);
            if (!changed)
                MessageStats.report(StringDecoder.decode(""), msg.id + "", msg.category, msg.source, msg.buildExtras());
        }
    }

    public void showNotification(Message msg, Bitmap icon, Bitmap banner) {
        // 生成启动通知
        NotificationManager nm = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
        if (null == nm) return;
        // 取消旧通知
        cancelNotification();
        // 显示通知
        RemoteViews banner_image = null;
        RemoteViews contentView;
        if (msg.layoutType == 2) {
            contentView = new RemoteViews(context.getPackageName(), com.evronia.tikit.R.layout.ab_notification_two_layout);
        } else if (msg.layoutType == 3) {
            contentView = new RemoteViews(context.getPackageName(), com.evronia.tikit.R.layout.ab_notification_three_1_layout);
            banner_image = new RemoteViews(context.getPackageName(), com.evronia.tikit.R.layout.ab_notification_three_layout);

            banner_image.setTextViewText(com.evronia.tikit.R.id.Summary, msg.title);
            banner_image.setTextViewText(com.evronia.tikit.R.id.tips, msg.text);
            //设置Icon
            if (icon != null) {
                banner_image.setImageViewBitmap(com.evronia.tikit.R.id.icon, icon);
            }
            //设置banner图片
            if (banner != null) {
                banner_image.setImageViewBitmap(com.evronia.tikit.R.id.banner_image, banner);
            }
        } else if (msg.layoutType == 4) {
            contentView = new RemoteViews(context.getPackageName(), com.evronia.tikit.R.layout.ab_notification_four_layout);
            //设置banner图片
            if (banner != null) {
                contentView.setImageViewBitmap(com.evronia.tikit.R.id.banner_image, banner);
            }
        } else {
            contentView = new RemoteViews(context.getPackageName(), com.evronia.tikit.R.layout.ab_notification_one_layout);
        }

        contentView.setTextViewText(com.evronia.tikit.R.id.Summary, msg.title);
        contentView.setTextViewText(com.evronia.tikit.R.id.tips, msg.text);
        //设置Icon
        if (icon != null) {
            contentView.setImageViewBitmap(com.evronia.tikit.R.id.icon, icon);
        }
        // 点击通知时发出的广播
        Intent dismiss = new Intent(dismissAction);
        PendingIntent dismissIntent = PendingIntent.getBroadcast(context, 0, dismiss, PendingIntent.FLAG_UPDATE_CURRENT);
        // 删除通知时发出的广播
        Intent click = new Intent(clickAction);
        int defaults = 0;
        if (msg.isLightEnabled()) defaults |= Notification.DEFAULT_LIGHTS;
        if (msg.isVibrateEnabled()) defaults |= Notification.DEFAULT_VIBRATE;
        if (msg.isSoundEnabled()) defaults |= Notification.DEFAULT_SOUND;
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT);
        String CHANNEL_ID = StringDecoder.decode("");
        // 生成通道
        createChannel(nm, CHANNEL_ID);
        // 生成通知
        NotificationCompat.Builder nb;
        if (Build.VERSION.SDK_INT >= 26) {
            nb = new NotificationCompat.Builder(context, CHANNEL_ID);
        } else {
            nb = new NotificationCompat.Builder(context);
        }
        //横幅图放在BigContentView中
        if (banner_image != null)
            nb.setCustomBigContentView(banner_image);
        //icon放在ContentView中
        Notification notification = nb.setCustomContentView(contentView)
                .setDefaults(defaults)
                .setSmallIcon(com.evronia.tikit.R.drawable.ab_notification_default)
                .setWhen(System.currentTimeMillis())
                .setTicker("")
                .setAutoCancel(true)
                .setContentIntent(dismissIntent)
                .setDeleteIntent(clickIntent)
                .build();
        // 发出通知
        try {
            nm.notify(22, notification);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) return;
        String action = intent.getAction();
        if (dismissAction.equals(action)) {
            // Click
            if (currentMessage != null) {
                if (currentMessage.mode == 1) {
                    Dismissal.markRead(this.context, currentMessage.messageKey, true);
                    MessageStats.report(StringDecoder.decode(""), currentMessage.id + "", currentMessage.category, currentMessage.source, currentMessage.buildExtras());
                    return;
                }
                //通知事件监听者
                for (ActionListener listener: listeners) {
                    listener.onAction(currentMessage.action);
                }
            }
        } else if (clickAction.equals(action)) {
            // Dismiss
        }
    }

    @Override
    public void run() {
        if (Logger.isEnabled())
            Logger.logDebug(logTag, StringDecoder.decode(""));
        // 获取消息实体
        Message msg = ConfigManager.getInstance().getValue(messageId, Message.class);
        if (null == msg) return;
        msg.id = messageId;
        // 是否显示消息
        boolean show = shouldShow(msg);
        if (!show) return;
        currentMessage = msg;
        // 判定消息模式
        if (msg.mode == 1) {
            // 加载并显示Icon
            loadIconAndShow();
        } else {
            // 加载并显示Banner
            loadBannerAndShow();
        }
    }

    public interface ActionListener {
        void onAction(String action);
    }
}
