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
        RunHTMLCodeActivity a = activity;
        switch (kind) {
            case 0:
                a.onBackPressed();
                return;
            case 1:
                a.webView.loadDataWithBaseURL(null, a.htmlCode, "text/html", "UTF-8", null);
                return;
            case 2: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, a.fileTitle);
                share.putExtra(Intent.EXTRA_TEXT, a.htmlCode);
                a.startActivity(Intent.createChooser(share, "Share code via"));
                return;
            }
            case 3: {
                PrintManager printManager = (PrintManager) a.getSystemService(Context.PRINT_SERVICE);
                a.printJob = printManager.print(a.fileTitle, a.webView.createPrintDocumentAdapter(a.fileTitle),
                        new PrintAttributes.Builder().build());
                a.printPending = true;
                return;
            }
            case 4:
            case 5:
                a.loadingDialog.dialog.dismiss();
                return;
            case 6:
                a.pageTitle.setText(a.fileTitle);
                a.printContainer.setVisibility(View.VISIBLE);
                a.loadingDialog.dialog.show();
                return;
        }
    }
}
