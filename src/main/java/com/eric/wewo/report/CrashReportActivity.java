package com.eric.wewo.report;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calleto.android.FileUtils;

/**
 * Shows the crash report saved at the path its intent carries.
 */
public class CrashReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView report = new TextView(this);
        String path = getIntent().getStringExtra(CrashHandler.EXTRA_REPORT_PATH);
        report.setText(path == null ? "" : FileUtils.readFile(path));
        report.setTextIsSelectable(true);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(report);
        setContentView(scroll);
    }
}
