/*
 * Overlays an inflated policy panel on an activity's content FrameLayout. A toggle image shows or
 * hides three link images, and clicks are forwarded to a PolicyListener. One instance is cached
 * statically, holds its activity only weakly, and is replaced whenever getInstance gets a
 * different activity. showPolicy detaches the panel from any current parent and adds it with the
 * given gravity and dp margins, while remove detaches it. Set a listener before use, because
 * without one every click, toggle included, does nothing.
 */
package org.ixratec.vivo.sdk.privacy;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import org.ixratec.vivo.sdk.ByteStringDecoder;
import org.ixratec.vivo.sdk.R;

public class PolicyManager {
    /**
     * Held weakly so that the cached instance does not keep the activity alive; get() returns null
     * once the activity has been collected.
     */
    private final WeakReference<Activity> mActivity;
    /**
     * The content FrameLayout found by android.R.id.content. It is not final because remove looks
     * it up again when it is null.
     */
    private FrameLayout mDecorView;
    private final View mPolicyView;
    private final ImageView mIvPolicy;
    private final ImageView mIvTerms;
    private final ImageView mIvPrivacy;
    private final ImageView mIvContact;
    private static PolicyManager mInstance;
    private PolicyListener mPolicyListener;

    private PolicyManager(Activity activity) {
        mActivity = new WeakReference<>(activity);
        mDecorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with a null root, so the layout root's own params are not applied; showPolicy
        // supplies FrameLayout params instead.
        mPolicyView = LayoutInflater.from(activity).inflate(R.layout.layout_policy, null);

        mIvPolicy = mPolicyView.findViewById(R.id.iv_policy);
        mIvTerms = mPolicyView.findViewById(R.id.iv_terms);
        mIvPrivacy = mPolicyView.findViewById(R.id.iv_privacy);
        mIvContact = mPolicyView.findViewById(R.id.iv_contact);

        initClick();
    }

    public static synchronized PolicyManager getInstance(Activity activity) {
        // Compared by identity: asking with activity A and then B builds a new instance for B. The
        // listener and visibility settings of A's instance are not carried over.
        if (mInstance == null || mInstance.mActivity.get() != activity) {
            mInstance = new PolicyManager(activity);
        }
        return mInstance;
    }

    /**
     * Init button event
     */
    private void initClick() {
        if (mIvPolicy != null) {
            // The selected state flips only when a listener is set. Selected shows the three link
            // images and unselected hides them, which overrides any earlier setTermsState,
            // setPrivacyState or setContactState.
            mIvPolicy.setOnClickListener(view -> {
                if (mPolicyListener != null) {
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        if (mIvTerms != null) {
                            mIvTerms.setVisibility(View.VISIBLE);
                        }
                        if (mIvPrivacy != null) {
                            mIvPrivacy.setVisibility(View.VISIBLE);
                        }
                        if (mIvContact != null) {
                            mIvContact.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mIvTerms != null) {
                            mIvTerms.setVisibility(View.GONE);
                        }
                        if (mIvPrivacy != null) {
                            mIvPrivacy.setVisibility(View.GONE);
                        }
                        if (mIvContact != null) {
                            mIvContact.setVisibility(View.GONE);
                        }
                    }
                    // Runs after the visibility change, so onPolicyOpen and onPolicyClose see the
                    // link images already shown or hidden.
                    if (view.isSelected()) {
                        mPolicyListener.onPolicyOpen();
                    } else {
                        mPolicyListener.onPolicyClose();
                    }
                }
            });
        }
        if (mIvTerms != null) {
            mIvTerms.setOnClickListener(view -> {
                if (mPolicyListener != null) {
                    mPolicyListener.onTermsClick();
                }
            });
        }
        if (mIvPrivacy != null) {
            mIvPrivacy.setOnClickListener(view -> {
                if (mPolicyListener != null) {
                    mPolicyListener.onPrivacyClick();
                }
            });
        }
        if (mIvContact != null) {
            mIvContact.setOnClickListener(view -> {
                if (mPolicyListener != null) {
                    mPolicyListener.onContactClick();
                }
            });
        }
    }

    /**
     * Remove view
     */
    public void remove() {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        if (mDecorView == null) {
            mDecorView = mActivity.get().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (mDecorView == null) {
            return;
        }
        // The panel is detached from whatever parent it has, which may be a different activity's
        // content view.
        if (mPolicyView != null) {
            if (mPolicyView.getParent() != null) {
                ((ViewGroup) mPolicyView.getParent()).removeView(mPolicyView);
            }
        }
    }

    /**
     * Sets the contact image visibility directly; the next toggle click resets it.
     */
    public void setContactState(boolean hasContact) {
        if (mIvContact != null) {
            if (hasContact) {
                mIvContact.setVisibility(View.VISIBLE);
            } else {
                mIvContact.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Init callback listener
     *
     * @param policyListener {@link PolicyListener}
     */
    public void setPolicyListener(PolicyListener policyListener) {
        this.mPolicyListener = policyListener;
    }

    /**
     * Hides or shows the whole panel while leaving it attached.
     */
    public void setPolicyState(boolean hasPolicy) {
        if (mPolicyView != null) {
            if (hasPolicy) {
                mPolicyView.setVisibility(View.VISIBLE);
            } else {
                mPolicyView.setVisibility(View.GONE);
            }
        }
    }

    public void setPrivacyState(boolean hasPrivacy) {
        if (mIvPrivacy != null) {
            if (hasPrivacy) {
                mIvPrivacy.setVisibility(View.VISIBLE);
            } else {
                mIvPrivacy.setVisibility(View.GONE);
            }
        }
    }

    public void setTermsState(boolean hasTerms) {
        if (mIvTerms != null) {
            if (hasTerms) {
                mIvTerms.setVisibility(View.VISIBLE);
            } else {
                mIvTerms.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The default distribution is centered vertically on the left
     */
    public void showPolicy() {
        // Default placement is left edge, vertically centred, with no margins.
        showPolicy(Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
    }

    public void showPolicy(int gravity) {
        showPolicy(gravity, 0, 0, 0, 0);
    }

    /**
     * Display protocol pane contents
     *
     * @param gravity Gravity
     * @param left    Left margin
     * @param top     The top margin
     * @param right   Right margin
     * @param bottom  Bottom margin
     */
    public void showPolicy(int gravity, int left, int top, int right, int bottom) {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        if (mDecorView == null) {
            return;
        }
        if (mPolicyView == null) {
            return;
        }
        // Detaching first lets showPolicy be called repeatedly, since addView throws
        // IllegalStateException for a child that already has a parent.
        if (mPolicyView.getParent() != null) {
            ((ViewGroup) mPolicyView.getParent()).removeView(mPolicyView);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A gravity of 0 counts as unset and falls back to left and vertical centre.
        if (gravity != 0) {
            layoutParams.gravity = gravity;
        } else {
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
        // Margins are in dp and zero values are skipped, e.g. left 16 at density 3 gives 16 * 3 +
        // 0.5 = 48.5, which truncates to 48px.
        if (left != 0) {
            layoutParams.leftMargin = DPUtil.dp2px(mActivity.get(), left);
        }
        if (top != 0) {
            layoutParams.topMargin = DPUtil.dp2px(mActivity.get(), top);
        }
        if (right != 0) {
            layoutParams.rightMargin = DPUtil.dp2px(mActivity.get(), right);
        }
        if (bottom != 0) {
            layoutParams.bottomMargin = DPUtil.dp2px(mActivity.get(), bottom);
        }


        // Added as the last child, so it is drawn above the activity's other content.
        mDecorView.addView(mPolicyView, layoutParams);
    }

    /**
     * Protocol callback listener
     */
    public interface PolicyListener {
        /**
         * Click on the service agreement callback
         */
        void onTermsClick();

        /**
         * Privacy policy click callback
         */
        void onPrivacyClick();

        /**
         * Click on the contact information callback
         */
        void onContactClick();

        /**
         * Select protocol check box to open callback
         */
        void onPolicyOpen();

        /**
         * Select protocol to close callback
         */
        void onPolicyClose();
    }
}
