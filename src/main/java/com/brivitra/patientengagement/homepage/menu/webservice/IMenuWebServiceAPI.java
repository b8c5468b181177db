/*
 * Declares the call that fetches the menus, given the shortcut button count, the supported
 * applications and whether the dynamic patient access list is active.
 */
package com.brivitra.patientengagement.homepage.menu.webservice;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

import java.util.List;

/**
 * The home page's menu web service.
 */
public interface IMenuWebServiceAPI {

    IWebService<GetMenusResponse> getMenus(UserContext userContext, int totalShortcutButtons, List<String> supportedApplications, boolean isDynamicPatientAccessListActive);
}
