/*
 * Base activity for writing an in-memory byte array to a document the user picks, then confirming
 * the save with a toast and a notification that opens the system downloads list. Subclasses fill
 * fileData before starting whatever returns request code 733. handleActivityResult then writes
 * those bytes to the returned content URI. All the other lifecycle hooks here do nothing, and the
 * ones with return values return false or null.
 */
package epic.mychart.android.library.customviews

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.TitledMyChartActivity
import epic.mychart.android.library.utilities.NotificationUtil

abstract class MediaDownloadActivity : TitledMyChartActivity() {
    @JvmField
    protected var fileData: ByteArray? = null


    protected override fun applyRetainedData(result: Any?): Boolean {
        return false
    }

    protected override fun getRetainedData(): Any? {
        return null
    }

    protected override fun restoreState(savedInstanceState: Bundle?) {
    }

    protected override fun initFromState(savedInstanceState: Bundle?) {
    }

    protected override fun loadContent() {
    }

    protected override fun setupViews() {
    }

    protected override fun isLoadComplete(): Boolean {
        return false
    }

    protected override fun needsRefresh(): Boolean {
        return false
    }

    protected override fun refreshViews() {
    }

    protected override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.handleActivityResult(requestCode, resultCode, data)
        //The callback parameters we currently care about.
        if (requestCode == 733 && resultCode == RESULT_OK) {
            // With no result Intent there is no URI, so a cancelled or empty result skips the
            // write.
            val uri = if (data != null) data.data else null
            if (uri != null && fileData != null) {
                //Write the data to the file.
                var pfd = contentResolver.openFileDescriptor(uri, "w")
                // The descriptor is opened in "w" mode on the content URI, and FileUtil writes the
                // whole array through it.
                FileUtil.writeDataToFile(pfd, fileData)
                //Show a toast notification once the file is downloaded.
                ToastUtil.makeText(this, R.string.wp_file_download_success_message,
                        Toast.LENGTH_SHORT).show()
                // Tapping the notification fires this intent, which opens the system downloads
                // view. FLAG_UPDATE_CURRENT lets a later save update an existing PendingIntent
                // rather than keep its old one.
                val downloadsIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                //Show a notification once the file is downloaded
                NotificationUtil.showNotification(this,
                        50002,
                        downloadsIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        getString(R.string.app_name),
                        getString(R.string.wp_file_download_success_message))
            }
        }
    }
}
