package epic.mychart.android.library.appointments.ViewModels;

/**
 * A view model that a {@link epic.mychart.android.library.appointments.Views.ViewModelHost} view binds to.
 */
public interface BaseViewModel {
}
