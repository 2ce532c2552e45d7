package auth

import androidx.lifecycle.ViewModel

/** The login screen's ViewModel: resolved from the ViewModelStoreOwner; the form keeps its own state. */
class LoginViewModel : ViewModel()
