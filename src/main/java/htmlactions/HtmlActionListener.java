/*
 * Each click runs one preview action, chosen by the kind fixed at construction. It works directly
 * on the activity's public fields: webView, htmlCode, fileTitle and the loading dialog. An unknown
 * kind does nothing.
 */
package htmlactions;

import android.content.Context;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import com.calraren.pythonide.code_editor.run_html_code.RunHTMLCodeActivity;

/**
 * The HTML preview's buttons, chosen by kind: 0 close, 1 reload, 2 share, 3 print, 4 and 5 close
 * the print sheet, 6 open the print sheet.
 */
public final class HtmlActionListener implements View.OnClickListener {
    public final RunHTMLCodeActivity activity;
    public final int kind;

    public HtmlActionListener(RunHTMLCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Reloads from the held htmlCode rather than from the WebView's history. With a
                // null base URL, relative links in the code have no base to resolve against.
                activity.webView.loadDataWithBaseURL(null, activity.htmlCode, "text/html", "UTF-8", null);
                return;
            case 2: {
                // Shares the source as plain text, with the file title as the subject, through the
                // system chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, activity.fileTitle);
                share.putExtra(Intent.EXTRA_TEXT, activity.htmlCode);
                activity.startActivity(Intent.createChooser(share, "Share code via"));
                return;
            }
            case 3: {
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                activity.printJob = printManager.print(activity.fileTitle, activity.webView.createPrintDocumentAdapter(activity.fileTitle),
                        new PrintAttributes.Builder().build());
                // The print job and the pending flag are left on the activity for it to check;
                // this listener never reads them back.
                activity.printPending = true;
                return;
            }
            case 4:
            case 5:
                activity.loadingDialog.dialog.dismiss();
                return;
            case 6:
                // The title and the print container are set before the dialog is shown, so they
                // are already in place when it appears.
                activity.pageTitle.setText(activity.fileTitle);
                activity.printContainer.setVisibility(View.VISIBLE);
                activity.loadingDialog.dialog.show();
                return;
        }
    }
}
