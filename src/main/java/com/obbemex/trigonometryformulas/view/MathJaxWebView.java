/*
 * Builds one HTML page from TeX strings, each in its own $$-delimited paragraph, with a script tag
 * that loads MathJax from a CDN to typeset them.
 */
package com.obbemex.trigonometryformulas.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.List;

/**
 * Web view that shows TeX formulas, one per line as display math, typeset by MathJax.
 */
public class MathJaxWebView extends WebView {
    public MathJaxWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormula(List<String> formulas) {
        StringBuilder html = new StringBuilder("<html><head><script src=\"https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-chtml.js\"></script></head><body>");
        for (String formula : formulas) {
            // Escaping keeps < or & in TeX from being read as markup; the HTML parser decodes them
            // back before MathJax reads the text.
            html.append("<p>$$").append(TextUtils.htmlEncode(formula)).append("$$</p>");
        }
        loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }
}
