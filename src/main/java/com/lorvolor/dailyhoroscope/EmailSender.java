/*
 * Builds one email intent per installed mail app, each carrying a freshly exported logcat file
 * plus device and customer details, for a support-contact chooser. The log export runs first; if
 * it fails the method returns an empty list and no intents are offered. Apps are found through a
 * mailto SENDTO query, then each is targeted explicitly with an ACTION_SEND carrying the
 * attachment.
 */
package com.lorvolor.dailyhoroscope;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.common.base.Optional;
import com.lorvolor.dailyhoroscope.customer.Customer;
import com.lorvolor.dailyhoroscope.customer.CustomerRepository;
import com.lorvolor.dailyhoroscope.utils.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

final class EmailSender {
  private EmailSender() {
  }

  static List<LabeledIntent> getIntents(Context context, DeviceInfo deviceInfo, CustomerRepository customerRepo) {

    Uri uri = null;
    try {
      File outputDir = new File(context.getCacheDir(), "logs");
      // The exists check comes first so an existing directory is reused; only a failed mkdirs
      // aborts, through the IOException catch below.
      if (!outputDir.exists() && !outputDir.mkdirs()) {
        throw new IOException("Can't create logs dir: " + outputDir.getAbsolutePath());
      }

      File outputFile = new File(outputDir, "soltetra-dh-log.txt");
      // Wait for logcat to exit so the file is complete before it is attached. "-t 5000" dumps
      // the last 5000 lines and stops.
      Process process = Runtime.getRuntime().exec("logcat -t 5000 -v time -f " + outputFile.getAbsolutePath());
      process.waitFor();
      // Shared through the FileProvider so receiving apps get a content URI rather than a raw
      // cache path.
      uri = FileProvider.getUriForFile(context, "com.lorvolor.fileprovider", outputFile);
    } catch (IOException e) {
      Timber.w(e, "Failed to export logcat to file.");
    } catch (InterruptedException e) {
      // Restores the interrupt flag so callers can still see the interruption.
      Thread.currentThread().interrupt();
      Timber.w(e, "Interrupted while exporting logcat to file.");
    }

    List<LabeledIntent> resInfo = new ArrayList<LabeledIntent>();
    if (uri != null) {
      Customer customer = customerRepo.get();

      Optional<Long> idOpt = Optional.absent();
      if (customer != null) {
        idOpt = customer.getServerID();
      }

      String deviceId = deviceInfo.getDeviceId();
      String subject;
      if (idOpt.isPresent()) {
        // For example, a device id ending in "a1b2c3d4" with server id 1295 gives "a1b2c3d4czz",
        // since 1295 is "zz" in base 36.
        String shortId = deviceId.substring(deviceId.length() - 8) + "c" + Long.toString(idOpt.get(), 36);
        subject = String.format(context.getString(R.string.email_subject), shortId);
      } else {
        subject = context.getString(R.string.email_subject_default);
      }

      String version = deviceInfo.getApplicationVersion();
      String content = String.format(context.getResources().getString(R.string.email_message),
          deviceInfo.getName(), deviceInfo.getOsVersion(), version);
      // Splitting on commas with surrounding whitespace trimmed gives a clean recipient array.
      final String[] recipients = "support@mail-one.example, support@mail-two.example".split("\\s*,\\s*");

      // Used only to discover which activities handle mailto; it is never sent itself.
      Intent test = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));

      PackageManager pm = context.getPackageManager();
      List<ResolveInfo> resolveInfo = pm.queryIntentActivities(test, PackageManager.GET_RESOLVED_FILTER);

      for (ResolveInfo ri : resolveInfo) {
        String packageName = ri.activityInfo.packageName;
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // LabeledIntent keeps each app's own label and icon for display in a chooser.
        resInfo.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
      }
    }
    return resInfo;
  }
}
