/*
 * Gives typed, non-null access to the seven views of the activity_chatgpt layout, whose root must
 * be a ScrollView. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind on a view tree that is already inflated. bind looks each
 * required id up under the root and either builds the binding or throws an exception naming the
 * first id it could not find. A returned binding therefore never holds a null view.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class ChatGptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView ivReturnBt;

  @NonNull
  public final ImageView ivSendQuestion;

  @NonNull
  public final ImageView ivWechatBt;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView rvChatContent;

  @NonNull
  public final TextView tvChatgptTitle;

  private ChatGptBinding(@NonNull ScrollView rootView, @NonNull EditText etQuestion,
      @NonNull ImageView ivReturnBt, @NonNull ImageView ivSendQuestion, @NonNull ImageView ivWechatBt,
      @NonNull LinearLayout layoutBottom, @NonNull RecyclerView rvChatContent,
      @NonNull TextView tvChatgptTitle) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.ivReturnBt = ivReturnBt;
    this.ivSendQuestion = ivSendQuestion;
    this.ivWechatBt = ivWechatBt;
    this.layoutBottom = layoutBottom;
    this.rvChatContent = rvChatContent;
    this.tvChatgptTitle = tvChatgptTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs for its cast; parent still supplies layout params. Attaching is done by hand
    // below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chatgpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGptBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_question;
      // findViewById searches the whole subtree under rootView, so each view may sit at any depth
      // in the layout.
      EditText etQuestion = rootView.findViewById(id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.iv_return_bt;
      ImageView ivReturnBt = rootView.findViewById(id);
      if (ivReturnBt == null) {
        break missingId;
      }

      id = R.id.iv_send_question;
      ImageView ivSendQuestion = rootView.findViewById(id);
      if (ivSendQuestion == null) {
        break missingId;
      }

      id = R.id.iv_wechat_bt;
      ImageView ivWechatBt = rootView.findViewById(id);
      if (ivWechatBt == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.rv_chat_content;
      RecyclerView rvChatContent = rootView.findViewById(id);
      if (rvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chatgpt_title;
      TextView tvChatgptTitle = rootView.findViewById(id);
      if (tvChatgptTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, for example when bind
      // is handed a child view instead of the layout root.
      return new ChatGptBinding((ScrollView) rootView, etQuestion, ivReturnBt, ivSendQuestion,
          ivWechatBt, layoutBottom, rvChatContent, tvChatgptTitle);
    }
    // Reached only through break, so id still holds the lookup that failed and the message names
    // it in package:id/name form, such as one ending in id/et_question. getResourceName itself
    // throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
