/*
 * Shows the signed-in user's profile (avatar, first name, last name, birth date) from UserPrefs
 * and routes each row to its editor. The name rows open the edit-name screen with a nameStr and
 * editFlag bundle. The birth-date row opens a bottom-anchored date picker whose choice is saved
 * through userViewModel.register. The avatar row first requests camera and media permissions.
 * Logout and account deletion each ask for confirmation, show progressDialog and hand off to
 * LogoutTask or DeleteAccountObserver, which receive this fragment. userViewModel and
 * mainViewModel come from onCreate and binding from onCreateView, and the listeners set in
 * onViewCreated rely on both.
 */
package melsatro.co.uk.infinivocgm.main_fragments.personinfos;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.models.UserInfoModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import melsatro.co.uk.infinivocgm.util.MyApplication;
import melsatro.co.uk.infinivocgm.view.CircularImageView;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.DashboardViewHolder;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.export.excel.AvatarLoader;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.export.excel.NetworkUtil;
import app.export.excel.UserPrefs;
import app.regist.request.RegistrationHolder;
import app.regist.request.RegistrationValueCallback;
import app.regist.request.RegistrationViewModel;
import app.personinfo.listeners.DeleteAccountObserver;
import app.personinfo.listeners.FieldSaveObserver;
import app.personinfo.listeners.LogoutTask;
import app.personinfo.listeners.PermissionCallback;
import app.personinfo.listeners.SureCancelDialog;

import com.infinovo.androidmixp3share.R;

import d.g0.n_2;
import d.g0.r;
import d.h.b.h_2;
import androidx.fragment.app.FragmentActivity;

import e.c.a.f.e_2;
import e.m.a.c.b_2;
import e.m.a.c.c_2;
import e.m.a.f.f0;
import e.m.a.f.p_2;
import e.m.a.f.q_2;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonInfoFragment extends Fragment {
    // the fragment, as the avatar picker's permission callback holds it
    public static class AvatarClickListener {
        public final PersonInfoFragment fragment;

        public AvatarClickListener(PersonInfoFragment fragment) {
            this.fragment = fragment;
        }
    }
    public DashboardViewHolder binding;

    /**
     * Used unchanged only on API levels below 30; newer levels replace it in the avatar click
     * handler.
     */
    public static String[] permissions = {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Shared by the birth-date save, logout and delete flows; showProgress and hideProgress wrap
     * it with null and finishing checks.
     */
    public ProgressDialog progressDialog;
    public RegistrationViewModel userViewModel;
    public ApiService repository;
    /**
     * Rebuilt on every birth-date tap. The picker's Cancel and OK handlers read this field when
     * clicked, so they act on the most recently built picker.
     */
    public e_2 pvTime;
    /**
     * Created once in onViewCreated and passed to every picker built afterwards.
     */
    public Calendar calendar;
    public MainViewModel mainViewModel;


    public PersonInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Calls disService on the activity-scoped mainViewModel, finishes the host activity, then
     * starts LoginActivity. NEW_TASK together with CLEAR_TASK clears the existing task, so login
     * becomes the root of a fresh task and back cannot return here. The fragment must still be
     * attached, because getActivity() is used both for finish and as the intent's context.
     */
    public static void navigateToLogin(PersonInfoFragment fragment) {
        fragment.mainViewModel.disService();
        fragment.getActivity().finish();
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // after logging out or deleting the account: back to the login screen
    public static void onLoggedOut(PersonInfoFragment fragment) {
        navigateToLogin(fragment);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_person_info, container, false);
        // id always holds the view being looked up, so if any of the sixteen lookups returns null,
        // the exception below names that exact view.
        int id = R.id.arrow_right_one;
        ImageView arrowRightOne = view.findViewById(id);
        if (arrowRightOne != null) {
            id = R.id.delete_user_btn;
            Button deleteUserBtn = view.findViewById(id);
            if (deleteUserBtn != null) {
                id = R.id.frist_name_arrow_right;
                ImageView fristNameArrowRight = view.findViewById(id);
                if (fristNameArrowRight != null) {
                    id = R.id.last_name_arrow_right;
                    ImageView lastNameArrowRight = view.findViewById(id);
                    if (lastNameArrowRight != null) {
                        id = R.id.logout_btn;
                        Button logoutBtn = view.findViewById(id);
                        if (logoutBtn != null) {
                            id = R.id.person_birth_date_layout;
                            RelativeLayout personBirthDateLayout = view.findViewById(id);
                            if (personBirthDateLayout != null) {
                                id = R.id.person_birth_date_value;
                                TextView personBirthDateValue = view.findViewById(id);
                                if (personBirthDateValue != null) {
                                    id = R.id.person_first_name_layout;
                                    RelativeLayout personFirstNameLayout = view.findViewById(id);
                                    if (personFirstNameLayout != null) {
                                        id = R.id.person_first_name_value;
                                        TextView personFirstNameValue = view.findViewById(id);
                                        if (personFirstNameValue != null) {
                                            id = R.id.person_info_layout;
                                            RelativeLayout personInfoLayout = view.findViewById(id);
                                            if (personInfoLayout != null) {
                                                id = R.id.person_item_image;
                                                CircularImageView userAvatar = view.findViewById(id);
                                                if (userAvatar != null) {
                                                    id = R.id.person_item_photo;
                                                    TextView personItemPhoto = view.findViewById(id);
                                                    if (personItemPhoto != null) {
                                                        id = R.id.person_last_name_layout;
                                                        RelativeLayout personLastNameLayout = view.findViewById(id);
                                                        if (personLastNameLayout != null) {
                                                            id = R.id.person_last_name_value;
                                                            TextView personLastNameValue = view.findViewById(id);
                                                            if (personLastNameValue != null) {
                                                                id = R.id.person_reset_password_layout;
                                                                RelativeLayout personResetPwdLayout = view.findViewById(id);
                                                                if (personResetPwdLayout != null) {
                                                                    id = R.id.reset_arrow_right;
                                                                    ImageView resetArrowRight = view.findViewById(id);
                                                                    if (resetArrowRight != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's root element must be one.
                                                                        ConstraintLayout rootView = (ConstraintLayout) view;
                                                                        DashboardViewHolder binding = new DashboardViewHolder(rootView,
                                                                                arrowRightOne, deleteUserBtn, fristNameArrowRight, lastNameArrowRight,
                                                                                logoutBtn, personBirthDateLayout, personBirthDateValue,
                                                                                personFirstNameLayout, personFirstNameValue, personInfoLayout,
                                                                                userAvatar, personItemPhoto, personLastNameLayout, personLastNameValue,
                                                                                personResetPwdLayout, resetArrowRight);
                                                                        this.binding = binding;
                                                                        return rootView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingViewName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApiServiceProvider provider = (ApiServiceProvider) MyApplication.instance.appComponent;
        // repository is created before the avatar check because the AvatarLoader below is built
        // with it.
        repository = provider.createApiService();
        calendar = Calendar.getInstance();
        //显示数据
        if (UserPrefs.getInstance(getContext()).getUserAvatar() != null && !UserPrefs.getInstance(getContext()).getUserAvatar().equals("")) {
            // Runs only when a stored avatar value exists and is not empty; otherwise the image
            // view keeps its layout content.
            AvatarLoader avatarLoader = new AvatarLoader(repository, binding.avatar, getContext());
            avatarLoader.load(UserPrefs.getInstance(getContext()).getUserAvatar());
        }
        // Each label is filled from a raw preferences key. A missing key gives null, which shows
        // as empty text. The arrow handlers below read these labels back as the value to edit.
        binding.secondLabel.setText(UserPrefs.getInstance(getContext()).preferences.getString("USER_FIRST_NAME", null));
        binding.fourthLabel.setText(UserPrefs.getInstance(getContext()).preferences.getString("USER_LAST_NAME", null));
        binding.firstLabel.setText(UserPrefs.getInstance(getContext()).preferences.getString("BIRTH_DATE", null));
        progressDialog = new ProgressDialog(getContext(), R.style.AlertDialogTheme);
        // Cancelable here, unlike on the edit-name screen, so back can close the dialog while a
        // request is still running.
        progressDialog.setCancelable(true);
        binding.thirdItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the permission flow starts; onDestroy sets it back to false.
                mainViewModel.setNeedIgnoreFlash(true);
                String[] per = permissions;
                // The list depends on the API level. At 33 and above it is camera plus the three
                // READ_MEDIA permissions, from 30 to 32 it is camera plus READ_EXTERNAL_STORAGE,
                // and below 30 the static list adds WRITE_EXTERNAL_STORAGE as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    per = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    per = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                }
                f0 permissionBuilder = new e.m.a.a(PersonInfoFragment.this).a(per);
                // For the denied list, shows the permission_must text with OK and Cancel labels
                // taken from string resources.
                permissionBuilder.r = new b_2() {
                    @Override
                    public void onExplainReason(p_2 scope, List<String> deniedList, boolean beforeRequest) {
                        scope.b(deniedList, getResources().getString(R.string.permission_must),
                                getResources().getString(R.string.cgm_status_dialog_ok),
                                getResources().getString(R.string.cancel_btn_txt));
                    }
                };
                // Same dialog shape as above, but with the permission_must_open text.
                permissionBuilder.s = new c_2() {
                    @Override
                    public void onForwardToSettings(q_2 scope, List<String> deniedList) {
                        scope.b(deniedList, getResources().getString(R.string.permission_must_open),
                                getResources().getString(R.string.cgm_status_dialog_ok),
                                getResources().getString(R.string.cancel_btn_txt));
                    }
                };
                // The request is started with a PermissionCallback that wraps this fragment in an
                // AvatarClickListener.
                permissionBuilder.e(new PermissionCallback(new AvatarClickListener(PersonInfoFragment.this)));
            }
        });
        binding.resetArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset-password destination with no arguments.
                d.q.i0.a.j(v).navigate(R.id.action_person_to_reset_password, null, null);
            }
        });
        binding.arrowRightOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys nameStr and editFlag are the ones EditeNameFragment reads. Flag 1 marks
                // the first name, and the current text of secondLabel is passed as the starting
                // value.
                Bundle bundle = new Bundle();
                bundle.putString("nameStr", binding.secondLabel.getText().toString());
                bundle.putInt("editFlag", 1);
                d.q.i0.a.j(view).navigate(R.id.action_person_to_edit_name, bundle, null);
            }
        });
        binding.lastNameArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag 2 marks the last name, and the current text of fourthLabel is passed as the
                // starting value.
                Bundle bundle = new Bundle();
                bundle.putString("nameStr", binding.fourthLabel.getText().toString());
                bundle.putInt("editFlag", 2);
                d.q.i0.a.j(view).navigate(R.id.action_person_to_edit_name, bundle, null);
            }
        });
        binding.firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity hostActivity = getActivity();
                e.c.a.d.c_2 timeSelectListener = new e.c.a.d.c_2() {
                    @Override
                    public void a(Date date, View v) {
                        // The label is set first and its text is read back below, so the server
                        // gets the same formatted string that is shown. Without network the label
                        // still shows the new date, but nothing is sent.
                        binding.firstLabel.setText(GlucoseUnits.formatDate(date));
                        if (NetworkUtil.getInstance().isNetworkAvailable(getActivity())) {
                            showProgress();
                            UserInfoModel userInfoModel = new UserInfoModel();
                            userInfoModel.setBirthday(binding.firstLabel.getText().toString());
                            // FieldSaveObserver receives this fragment and observes with the view
                            // lifecycle owner, so delivery stops once the view is destroyed.
                            userViewModel.register(userInfoModel).observe(getViewLifecycleOwner(),
                                    new FieldSaveObserver(PersonInfoFragment.this));
                        } else {
                            Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                // Every builder field is set before pvTime is constructed from it, and the
                // selection and layout listeners are attached through the builder too.
                e.c.a.c.a pickerViewBuilder = new e.c.a.c.a(2);
                pickerViewBuilder.m = hostActivity;
                pickerViewBuilder.a = timeSelectListener;
                pickerViewBuilder.c = new boolean[]{true, true, true, false, false, false};
                pickerViewBuilder.o = false;
                pickerViewBuilder.e = "";
                pickerViewBuilder.f = "";
                pickerViewBuilder.g = "";
                pickerViewBuilder.h = "";
                pickerViewBuilder.i = "";
                pickerViewBuilder.j = "";
                pickerViewBuilder.n = true;
                pickerViewBuilder.d = calendar;
                pickerViewBuilder.r = true;
                e.c.a.d.a customLayoutListener = new e.c.a.d.a() {
                    @Override
                    public void a(View v) {
                        // Looked up inside the custom date_picker_view_layout passed to the
                        // builder, not in this fragment's view.
                        TextView tvCancel = v.findViewById(R.id.alert_cancel_lable);
                        TextView tvSubmit = v.findViewById(R.id.alert_sure_lable);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only calls pvTime.a().
                                pvTime.a();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // OK calls pvTime.e() before the same pvTime.a() that Cancel uses.
                                pvTime.e();
                                pvTime.a();
                            }
                        });
                    }
                };
                pickerViewBuilder.k = R.layout.date_picker_view_layout;
                pickerViewBuilder.b = customLayoutListener;
                pvTime = new e_2(pickerViewBuilder);
                // The window is adjusted after construction and before pvTime.d(). It gets zero
                // decor padding, a transparent background, full width with content height anchored
                // to the bottom, dialog_style animations, and a hidden keyboard that pans instead
                // of resizing.
                Window window = pvTime.B1.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawableResource(android.R.color.transparent);

                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
                window.setWindowAnimations(R.style.dialog_style);
                pvTime.d();
            }
        });
        // rightButton starts the logout flow and leftButton starts account deletion.
        binding.rightButton.setOnClickListener(new LogoutClickListener());
        binding.leftButton.setOnClickListener(new DeleteUserClickListener());
    }

    /**
     * Public so helpers given this fragment can close the dialog when their work ends.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // The isFinishing check keeps the dialog from being shown over an activity that is already
        // closing.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are fetched here, before the view exists, because the listeners,
        // navigateToLogin and onDestroy all use them. userViewModel is obtained with this fragment
        // and mainViewModel with the host activity.
        userViewModel = h_2.K(this).a(RegistrationViewModel.class);
        mainViewModel = h_2.L(getActivity()).a(MainViewModel.class);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the flag set when the avatar row was tapped.
        mainViewModel.setNeedIgnoreFlash(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog when the screen is paused, unless the activity is finishing; onDestroy
        // dismisses it in that case.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public class LogoutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Repeated taps that isFastClick rejects open no second confirmation dialog.
            if (!GlucoseUnits.isFastClick()) {
                SureCancelDialog dialog = new SureCancelDialog(getContext(), getString(R.string.sure_logout_alert),
                        getString(R.string.cancel_txt), getString(R.string.ok));
                dialog.show();
                dialog.sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // While get_history_data_ing is true, logout is refused with a toast and
                        // nothing else runs.
                        if (AppPrefs.getBoolean2(getContext(), "get_history_data_ing", false)) {
                            Toast.makeText(getContext(), R.string.get_history_data_statue, Toast.LENGTH_SHORT).show();
                        } else {
                            showProgress();
                            // Order matters. A TRUE value is posted first, then a
                            // WorkerUpdateRecord request is built and enqueued, and only after
                            // 3000 ms does LogoutTask run on the thread that created the Handler.
                            n.b.a.c_2.b().f(Boolean.TRUE);
                            n_2 request = new n_2.a(WorkerUpdateRecord.class)
                                    .a();
                            r.b().a(request);
                            new Handler().postDelayed(new LogoutTask(PersonInfoFragment.this), 3000L);
                        }
                    }
                });
            }
        }
    }

    public class DeleteUserClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Same fast-click guard and confirmation dialog as logout, but with the delete-account
            // message.
            if (!GlucoseUnits.isFastClick()) {
                SureCancelDialog dialog = new SureCancelDialog(getContext(), getString(R.string.sure_delete_user_alert),
                        getString(R.string.cancel_txt), getString(R.string.ok));
                dialog.show();
                dialog.sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showProgress();
                        // The delete request is built here from the view model's holder,
                        // application and apiService rather than through a view-model method.
                        RegistrationViewModel viewModel = userViewModel;
                        RegistrationHolder registrationHolder = viewModel.registrationHolder;
                        Application application = viewModel.getApplication();
                        ApiService apiService = viewModel.apiService;
                        d.q.r<RegistrationResponseModel> deleteResult = new d.q.r<>();
                        String token = UserPrefs.getInstance(application).getToken();
                        // The token and user id both come from UserPrefs for the view model's
                        // application; RegistrationValueCallback gets the holder and deleteResult
                        // for the response.
                        apiService.deleteAccount(token, "18", "1.0.22", UserPrefs.getInstance(application).getUserId())
                                .enqueue(new RegistrationValueCallback(registrationHolder, deleteResult));
                        // deleteResult is kept on the view model as deleteResponse as well as
                        // being observed below.
                        viewModel.deleteResponse = deleteResult;
                        // DeleteAccountObserver receives this fragment and observes with the view
                        // lifecycle owner, so a response arriving after the view is gone is not
                        // delivered.
                        deleteResult.d(getViewLifecycleOwner(),
                                new DeleteAccountObserver(PersonInfoFragment.this));
                    }
                });
            }
        }
    }
}
