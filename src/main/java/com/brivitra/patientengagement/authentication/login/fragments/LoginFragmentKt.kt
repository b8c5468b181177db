/*
 * Adds help and theming actions to LoginFragment. launchGetHelp opens a help page in the browser
 * with query parameters that expand its decision tree and carry a Base64 text report. That report
 * combines the favorited organizations with an issue report. setStatusBarColor colors the status
 * bar from an organization's theme, or from the fragment's default theme when no organization is
 * given.
 */
@file:JvmName("LoginFragmentKt")

package com.brivitra.patientengagement.authentication.login.fragments

import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.activities.PreloginActivity
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.core.extensions.labeledWith
import com.brivitra.patientengagement.core.extensions.prepending
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.model.ReportableIssue
import com.brivitra.patientengagement.core.model.toString
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.core.utilities.WebUtil
import java.util.Base64

fun LoginFragment.launchGetHelp() {
    val baseUrl = "https://www.help-portal.example/"

    // Opens the help page with the decision tree expanded and the diagnostic data attached.
    val getHelpWithEmailUrl: String = WebUtil.addQueryParamToUrl(baseUrl, "decisionTreeExpanded", "1")

    val urlWithDiagnosticData: String = WebUtil.addQueryParamToUrl(getHelpWithEmailUrl, "diagnosticData", buildEncodedDiagnosticData())

    WebUtil.launchBrowser(requireActivity(), urlWithDiagnosticData)
}

private fun LoginFragment.buildEncodedDiagnosticData(): String {
    val stringBuilder = StringBuilder()

    // The favorites block is wrapped in line breaks, which keep it apart from the issue report
    // appended next.
    stringBuilder.appendLine().append(buildLabeledListOfFavoriteOrgs()).appendLine()
    stringBuilder.append(context?.let { ReportableIssue().toString(it, false) })

    val diagnosticData = stringBuilder.toString()

    // The report text is turned into UTF-8 bytes and encoded with the standard Base64 alphabet, so
    // the multi-line text becomes one parameter value.
    return Base64.getEncoder().encodeToString(diagnosticData.toByteArray())
}

private fun LoginFragment.buildLabeledListOfFavoriteOrgs(): String {
    // Without a context, the list is left out and an empty string is returned.
    context?.let {
        val favs = _loginModel.getFavoritedOrgs(it)
        if (favs.isEmpty()) {
            // With no favorites, a fixed message takes the place of the list.
            return LocaleUtil.getEnglishResources(it).getString(R.string.wp_login_email_help_no_favorite_orgs)
        } else {
            // Each organization becomes its name followed by its id in parentheses, one per line,
            // and every line then gets the "    - " prefix. For example, orgs A and B with ids 1
            // and 2 give "    - A(1)" and "    - B(2)".
            return favs.joinToString("\n") { org ->
                "${org.orgName}(${org.orgId})"
            }.prependIndent("    - ").prepending("\n").labeledWith(it, R.string.wp_login_email_help_favorite_orgs_label, PELocale.englishUS)
        }
    }

    return ""
}

/**
 * This does nothing unless the host activity is a PreloginActivity. Only in that case is
 * requireContext called to resolve the color.
 */
fun LoginFragment.setStatusBarColor(org: OrganizationLogin?) {
    (activity as? PreloginActivity)?.setStatusBarColor(
        if (org != null) org.loginTheme.getBrandedColor(requireContext(), IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR) else defaultTheme.getBrandedColor(requireContext(), IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR)
    )
}
