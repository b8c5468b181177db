/*
 * Maps an SDK layout id and its inflated root view to the matching generated binding object, and
 * maps a root tag back to its layout id. getDataBinder first turns the layout id into a local
 * index through LAYOUTS, then builds the binding only if the root's tag is exactly
 * "layout/<name>_0". getLayoutId goes the other way: it strips that tag down to the name and looks
 * it up in NAMES under LAYOUTS' keys. convertBrIdToString turns BR ids back into names, and
 * collectDependencies adds the base-adapters mapper.
 */
package org.elroro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.List;
import org.elroro.databinding.BxFragmentVirtualVisitBindingImpl;
import org.elroro.databinding.BxLayoutMessageItemLocalBindingImpl;
import org.elroro.databinding.BxLayoutVirtualVisitCallBindingImpl;
import org.elroro.databinding.BxLayoutVirtualVisitChatBindingImpl;
import org.elroro.databinding.BxLayoutWaitingRoomBindingImpl;
import org.elroro.databinding.ElroroNetworkDisconnectErrorDialogBindingImpl;
import org.elroro.databinding.ElroroTytocareAuthorizeLocationPermissionsBindingImpl;
import org.elroro.databinding.ElroroTytocareBottomsheetBindingImpl;
import org.elroro.databinding.ElroroTytocareButtonLayoutBindingImpl;
import org.elroro.databinding.ElroroTytocareExplanationBinding;
import org.elroro.databinding.ElroroTytocareInputPasswordBinding;
import org.elroro.databinding.ElroroTytocareInputSsidBinding;
import org.elroro.databinding.ElroroTytocareLoadingBindingImpl;
import org.elroro.databinding.ElroroTytocareQrCodeBindingImpl;
import org.elroro.databinding.LayoutMessageItemLocalBindingImpl;
import org.elroro.databinding.LayoutMessageItemRemoteBindingImpl;
import org.elroro.databinding.LayoutReconnectionDialogBindingImpl;

/**
 * Hands each SDK layout to its binding class, which the data-binding compiler generates: a layout's
 * root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index from 1 to 17, and 17 is also the initial
   * capacity. SparseIntArray.get answers 0 for a missing key, so the indices start at 1 and 0 can
   * mean "not an SDK layout".
   */
  private static final SparseIntArray LAYOUTS = new SparseIntArray(17);

  static {
    // Each index here is a case label in getDataBinder's switch. Renumbering one entry means
    // changing its case too, or the layout gets the wrong binding class.
    LAYOUTS.put(R.layout.bx_fragment_virtual_visit, 1);
    LAYOUTS.put(R.layout.bx_layout_message_item_local, 2);
    LAYOUTS.put(R.layout.bx_layout_virtual_visit_call, 3);
    LAYOUTS.put(R.layout.bx_layout_virtual_visit_chat, 4);
    LAYOUTS.put(R.layout.bx_layout_waiting_room, 5);
    LAYOUTS.put(R.layout.elroro_network_disconnect_error_dialog, 6);
    LAYOUTS.put(R.layout.elroro_tytocare_authorize_location_permissions, 7);
    LAYOUTS.put(R.layout.elroro_tytocare_bottomsheet, 8);
    LAYOUTS.put(R.layout.elroro_tytocare_button_layout, 9);
    LAYOUTS.put(R.layout.elroro_tytocare_explanation, 10);
    LAYOUTS.put(R.layout.elroro_tytocare_input_password, 11);
    LAYOUTS.put(R.layout.elroro_tytocare_input_ssid, 12);
    LAYOUTS.put(R.layout.elroro_tytocare_loading, 13);
    LAYOUTS.put(R.layout.elroro_tytocare_qr_code, 14);
    LAYOUTS.put(R.layout.layout_message_item_local, 15);
    LAYOUTS.put(R.layout.layout_message_item_remote, 16);
    LAYOUTS.put(R.layout.layout_reconnection_dialog, 17);
  }

  /**
   * Example: R.layout.bx_layout_waiting_room gives index 5, so the binding is built only if the
   * root tag equals "layout/bx_layout_waiting_room_0". A layout id this mapper doesn't list gives
   * null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int local = LAYOUTS.get(layoutId);
    if (local == 0) return null;
    Object tag = view.getTag();
    // A listed layout whose root has no tag fails here, before the switch, with a
    // RuntimeException.
    if (tag == null) throw new RuntimeException("view must have a tag");
    // Each case accepts only its own "_0" tag. Any other tag breaks out of the switch to the
    // IllegalArgumentException below, so a wrong tag fails loudly instead of producing a
    // mismatched binding.
    switch (local) {
      case 1:
        if ("layout/bx_fragment_virtual_visit_0".equals(tag)) return new BxFragmentVirtualVisitBindingImpl(component, view);
        break;
      case 2:
        if ("layout/bx_layout_message_item_local_0".equals(tag)) return new BxLayoutMessageItemLocalBindingImpl(component, view);
        break;
      case 3:
        if ("layout/bx_layout_virtual_visit_call_0".equals(tag)) return new BxLayoutVirtualVisitCallBindingImpl(component, view);
        break;
      case 4:
        if ("layout/bx_layout_virtual_visit_chat_0".equals(tag)) return new BxLayoutVirtualVisitChatBindingImpl(component, view);
        break;
      case 5:
        if ("layout/bx_layout_waiting_room_0".equals(tag)) return new BxLayoutWaitingRoomBindingImpl(component, view);
        break;
      case 6:
        if ("layout/elroro_network_disconnect_error_dialog_0".equals(tag)) return new ElroroNetworkDisconnectErrorDialogBindingImpl(component, view);
        break;
      case 7:
        if ("layout/elroro_tytocare_authorize_location_permissions_0".equals(tag)) return new ElroroTytocareAuthorizeLocationPermissionsBindingImpl(component, view);
        break;
      case 8:
        if ("layout/elroro_tytocare_bottomsheet_0".equals(tag)) return new ElroroTytocareBottomsheetBindingImpl(component, view);
        break;
      case 9:
        if ("layout/elroro_tytocare_button_layout_0".equals(tag)) return new ElroroTytocareButtonLayoutBindingImpl(component, view);
        break;
      case 10:
        if ("layout/elroro_tytocare_explanation_0".equals(tag)) return new ElroroTytocareExplanationBinding(component, view);
        break;
      case 11:
        if ("layout/elroro_tytocare_input_password_0".equals(tag)) return new ElroroTytocareInputPasswordBinding(component, view);
        break;
      case 12:
        if ("layout/elroro_tytocare_input_ssid_0".equals(tag)) return new ElroroTytocareInputSsidBinding(component, view);
        break;
      case 13:
        if ("layout/elroro_tytocare_loading_0".equals(tag)) return new ElroroTytocareLoadingBindingImpl(component, view);
        break;
      case 14:
        if ("layout/elroro_tytocare_qr_code_0".equals(tag)) return new ElroroTytocareQrCodeBindingImpl(component, view);
        break;
      case 15:
        if ("layout/layout_message_item_local_0".equals(tag)) return new LayoutMessageItemLocalBindingImpl(component, view);
        break;
      case 16:
        if ("layout/layout_message_item_remote_0".equals(tag)) return new LayoutMessageItemRemoteBindingImpl(component, view);
        break;
      case 17:
        if ("layout/layout_reconnection_dialog_0".equals(tag)) return new LayoutReconnectionDialogBindingImpl(component, view);
        break;
    }
    // Reached only for a layout listed in LAYOUTS whose root tag matched no case.
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  /**
   * Views with several roots are never mapped by this class, so this overload answers null for
   * every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // no SDK layout has a merge root
    return null;
  }

  /**
   * Example: "layout/elroro_tytocare_qr_code_0" becomes "elroro_tytocare_qr_code", and the search
   * returns R.layout.elroro_tytocare_qr_code. A null tag, a tag with the wrong shape or an unknown
   * name all give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    // The prefix is 7 characters and "_0" is 2. A tag that passes both checks above is at least 9
    // long, so these bounds are always valid; "layout/_0" gives an empty name, which matches
    // nothing.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    // A linear search over the 17 keys. A layout in LAYOUTS but not in NAMES gets a null name here
    // and can never be found by its tag.
    for (int i = 0; i < LAYOUTS.size(); i++) {
      if (name.equals(NAMES.get(LAYOUTS.keyAt(i)))) return LAYOUTS.keyAt(i);
    }
    return 0;
  }

  /**
   * Declared after the methods, but the class's static blocks run in order during class
   * initialization, before any instance method. getLayoutId therefore always sees NAMES filled.
   */
  private static final SparseArray<String> NAMES = new SparseArray<>();

  static {
    NAMES.put(R.layout.bx_fragment_virtual_visit, "bx_fragment_virtual_visit");
    NAMES.put(R.layout.bx_layout_message_item_local, "bx_layout_message_item_local");
    NAMES.put(R.layout.bx_layout_virtual_visit_call, "bx_layout_virtual_visit_call");
    NAMES.put(R.layout.bx_layout_virtual_visit_chat, "bx_layout_virtual_visit_chat");
    NAMES.put(R.layout.bx_layout_waiting_room, "bx_layout_waiting_room");
    NAMES.put(R.layout.elroro_network_disconnect_error_dialog, "elroro_network_disconnect_error_dialog");
    NAMES.put(R.layout.elroro_tytocare_authorize_location_permissions, "elroro_tytocare_authorize_location_permissions");
    NAMES.put(R.layout.elroro_tytocare_bottomsheet, "elroro_tytocare_bottomsheet");
    NAMES.put(R.layout.elroro_tytocare_button_layout, "elroro_tytocare_button_layout");
    NAMES.put(R.layout.elroro_tytocare_explanation, "elroro_tytocare_explanation");
    NAMES.put(R.layout.elroro_tytocare_input_password, "elroro_tytocare_input_password");
    NAMES.put(R.layout.elroro_tytocare_input_ssid, "elroro_tytocare_input_ssid");
    NAMES.put(R.layout.elroro_tytocare_loading, "elroro_tytocare_loading");
    NAMES.put(R.layout.elroro_tytocare_qr_code, "elroro_tytocare_qr_code");
    NAMES.put(R.layout.layout_message_item_local, "layout_message_item_local");
    NAMES.put(R.layout.layout_message_item_remote, "layout_message_item_remote");
    NAMES.put(R.layout.layout_reconnection_dialog, "layout_reconnection_dialog");
  }

  /**
   * The inverse of BR: for example 4 gives "time" and 0 gives "_all". Any id BR doesn't define
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all: return "_all";
      case BR.message: return "message";
      case BR.name: return "name";
      case BR.remoteMessage: return "remoteMessage";
      case BR.time: return "time";
      case BR.tytoCareViewModel: return "tytoCareViewModel";
      case BR.viewModel: return "viewModel";
      default: return null;
    }
  }

  /**
   * Builds a new one-element list on each call holding the base-adapters mapper, so the binding
   * runtime also consults that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
