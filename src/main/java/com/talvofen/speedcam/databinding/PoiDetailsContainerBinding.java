/*
 * Wraps the poi_details_container layout, whose root is a ScrollView, and splits its children into
 * sixteen required views and ten optional ones. Required views are checked as in the other
 * bindings, while optional ones are looked up without a check and may be null. The inflate
 * overloads create the tree and delegate to bind, and only bind builds instances through the
 * private constructor. Code using the @Nullable fields must test them first, since bind succeeds
 * whether or not those views are present.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class PoiDetailsContainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @Nullable
  public final TextView addCommentLabel;

  @Nullable
  public final TextView cancelSendMyCommentBt;

  /**
   * Required field: bind throws before construction if it is missing, so once an instance exists
   * it is never null.
   */
  @NonNull
  public final View closeArea;

  @NonNull
  public final TextView deletePoiBt;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final TextView editPoiBt;

  @Nullable
  public final TextView emptyView;

  @Nullable
  public final ConstraintLayout messages;

  @Nullable
  public final ContentLoadingProgressBar messagesProgress;

  @Nullable
  public final EditText myCommentToPoi;

  @Nullable
  public final ConstraintLayout myCommentToPoiBlock;

  @NonNull
  public final TextView needToAuthorizeToEdit;

  @NonNull
  public final TextView poiId;

  @Nullable
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final TextView roadLines;

  @Nullable
  public final TextView sendMyCommentBt;

  @NonNull
  public final View sep1;

  @NonNull
  public final View sep2;

  @NonNull
  public final View sep3;

  @Nullable
  public final AppCompatTextView showHideComment;

  @NonNull
  public final ImageView speedLimitIcon;

  @NonNull
  public final TextView speedLimitText;

  @NonNull
  public final TextView tvDistanceTo;

  @NonNull
  public final TextView typeOfHazard;

  @NonNull
  public final ImageView typeOfHazardIcon;

  @NonNull
  public final TextView updateDateTime;

  /**
   * Takes the views in field order; only bind calls it, after its checks on the required ones.
   */
  private PoiDetailsContainerBinding(@NonNull ScrollView rootView,
      @Nullable TextView addCommentLabel, @Nullable TextView cancelSendMyCommentBt,
      @NonNull View closeArea, @NonNull TextView deletePoiBt, @NonNull ImageView distanceIcon,
      @NonNull TextView editPoiBt, @Nullable TextView emptyView, @Nullable ConstraintLayout messages,
      @Nullable ContentLoadingProgressBar messagesProgress, @Nullable EditText myCommentToPoi,
      @Nullable ConstraintLayout myCommentToPoiBlock, @NonNull TextView needToAuthorizeToEdit,
      @NonNull TextView poiId, @Nullable RecyclerView recyclerViewMessages,
      @NonNull TextView roadLines, @Nullable TextView sendMyCommentBt, @NonNull View sep1,
      @NonNull View sep2, @NonNull View sep3, @Nullable AppCompatTextView showHideComment,
      @NonNull ImageView speedLimitIcon, @NonNull TextView speedLimitText,
      @NonNull TextView tvDistanceTo, @NonNull TextView typeOfHazard,
      @NonNull ImageView typeOfHazardIcon, @NonNull TextView updateDateTime) {
    this.rootView = rootView;
    this.addCommentLabel = addCommentLabel;
    this.cancelSendMyCommentBt = cancelSendMyCommentBt;
    this.closeArea = closeArea;
    this.deletePoiBt = deletePoiBt;
    this.distanceIcon = distanceIcon;
    this.editPoiBt = editPoiBt;
    this.emptyView = emptyView;
    this.messages = messages;
    this.messagesProgress = messagesProgress;
    this.myCommentToPoi = myCommentToPoi;
    this.myCommentToPoiBlock = myCommentToPoiBlock;
    this.needToAuthorizeToEdit = needToAuthorizeToEdit;
    this.poiId = poiId;
    this.recyclerViewMessages = recyclerViewMessages;
    this.roadLines = roadLines;
    this.sendMyCommentBt = sendMyCommentBt;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.showHideComment = showHideComment;
    this.speedLimitIcon = speedLimitIcon;
    this.speedLimitText = speedLimitText;
    this.tvDistanceTo = tvDistanceTo;
    this.typeOfHazard = typeOfHazard;
    this.typeOfHazardIcon = typeOfHazardIcon;
    this.updateDateTime = updateDateTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the ScrollView itself, not parent, reaches bind and its cast; a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.poi_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsContainerBinding bind(@NonNull View rootView) {
    // Set only before required lookups, so after a break it names the required view that was
    // missing; optional lookups pass their ids directly and never touch it.
    int id;
    missingId: {
      // Optional views may be absent in some layout variants and stay null.
      TextView addCommentLabel = ViewBindings.findChildViewById(rootView, R.id.add_comment_label);

      TextView cancelSendMyCommentBt = ViewBindings.findChildViewById(rootView,
          R.id.cancel_send_my_comment_bt);

      id = R.id.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.delete_poi_bt;
      TextView deletePoiBt = ViewBindings.findChildViewById(rootView, id);
      if (deletePoiBt == null) {
        break missingId;
      }

      id = R.id.distance_icon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.edit_poi_bt;
      TextView editPoiBt = ViewBindings.findChildViewById(rootView, id);
      if (editPoiBt == null) {
        break missingId;
      }

      // A missing optional view does not break out; e.g. a layout without empty_view still binds,
      // with emptyView null.
      TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);

      ConstraintLayout messages = ViewBindings.findChildViewById(rootView, R.id.messages);

      ContentLoadingProgressBar messagesProgress = ViewBindings.findChildViewById(rootView,
          R.id.messages_progress);

      EditText myCommentToPoi = ViewBindings.findChildViewById(rootView, R.id.my_comment_to_poi);

      ConstraintLayout myCommentToPoiBlock = ViewBindings.findChildViewById(rootView,
          R.id.my_comment_to_poi_block);

      // Example: if need_to_authorize_to_edit is absent, id is R.id.need_to_authorize_to_edit at
      // the break, and the message names it even if later required views are also missing, since
      // they are never searched.
      id = R.id.need_to_authorize_to_edit;
      TextView needToAuthorizeToEdit = ViewBindings.findChildViewById(rootView, id);
      if (needToAuthorizeToEdit == null) {
        break missingId;
      }

      id = R.id.poi_id;
      TextView poiId = ViewBindings.findChildViewById(rootView, id);
      if (poiId == null) {
        break missingId;
      }

      RecyclerView recyclerViewMessages = ViewBindings.findChildViewById(rootView,
          R.id.recyclerViewMessages);

      id = R.id.road_lines;
      TextView roadLines = ViewBindings.findChildViewById(rootView, id);
      if (roadLines == null) {
        break missingId;
      }

      TextView sendMyCommentBt = ViewBindings.findChildViewById(rootView, R.id.send_my_comment_bt);

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      AppCompatTextView showHideComment = ViewBindings.findChildViewById(rootView,
          R.id.show_hide_comment);

      id = R.id.speed_limit_icon;
      ImageView speedLimitIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitIcon == null) {
        break missingId;
      }

      id = R.id.speed_limit_text;
      TextView speedLimitText = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitText == null) {
        break missingId;
      }

      id = R.id.tv_distance_to;
      TextView tvDistanceTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTo == null) {
        break missingId;
      }

      id = R.id.type_of_hazard;
      TextView typeOfHazard = ViewBindings.findChildViewById(rootView, id);
      if (typeOfHazard == null) {
        break missingId;
      }

      id = R.id.type_of_hazard_icon;
      ImageView typeOfHazardIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeOfHazardIcon == null) {
        break missingId;
      }

      id = R.id.update_date_time;
      TextView updateDateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateDateTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView; it runs only after
      // every required view was found.
      return new PoiDetailsContainerBinding((ScrollView) rootView, addCommentLabel,
          cancelSendMyCommentBt, closeArea, deletePoiBt, distanceIcon, editPoiBt, emptyView,
          messages, messagesProgress, myCommentToPoi, myCommentToPoiBlock, needToAuthorizeToEdit,
          poiId, recyclerViewMessages, roadLines, sendMyCommentBt, sep1, sep2, sep3, showHideComment,
          speedLimitIcon, speedLimitText, tvDistanceTo, typeOfHazard, typeOfHazardIcon,
          updateDateTime);
    }
    // Reached only through a break; id holds the failing required view, which getResourceName
    // turns into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
