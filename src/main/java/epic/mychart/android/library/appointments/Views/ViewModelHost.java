package epic.mychart.android.library.appointments.Views;

import epic.mychart.android.library.appointments.ViewModels.BaseViewModel;

/**
 * A view that shows the view model handed to it.
 */
public interface ViewModelHost {
    void setViewModel(BaseViewModel viewModel);
}
