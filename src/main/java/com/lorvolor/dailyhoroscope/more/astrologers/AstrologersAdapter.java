/*
 * RecyclerView adapter that shows one row per Astrologer with name, information text and a round
 * photo loaded by Glide. The list is swapped as a whole through updateData, and each bind fills a
 * ViewHolderItem whose views are looked up once when it is created.
 */
package com.lorvolor.dailyhoroscope.more.astrologers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvolor.dailyhoroscope.GlideApp;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.utils.GlideCircleCropBorder;

import java.util.ArrayList;
import java.util.List;

final class AstrologersAdapter extends RecyclerView.Adapter<AstrologersAdapter.ViewHolderItem> {
  private final LayoutInflater layoutInflater;
  /**
   * Replaced wholesale by updateData and can become null there; getItemCount treats null as zero
   * rows.
   */
  private List<Astrologer> listData;
  /**
   * Pixel thickness read once from the dimension resource and given to every
   * GlideCircleCropBorder.
   */
  private final float photoBorder;

  AstrologersAdapter(final LayoutInflater layoutInflater) {
    super();
    this.layoutInflater = layoutInflater;
    listData = new ArrayList<>();

    photoBorder = layoutInflater.getContext()
                                .getResources()
                                .getDimension(R.dimen.photo_border_thickness);
  }

  /**
   * Keeps the caller's list itself, not a copy, and notifyDataSetChanged makes every visible row
   * bind again.
   */
  void updateData(final List<Astrologer> newListData) {
    this.listData = newListData;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return listData == null ? 0 : listData.size();
  }

  @Override
  public ViewHolderItem onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return new ViewHolderItem(layoutInflater.inflate(R.layout.item_astrologer, parent, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolderItem holder, final int position) {
    final Astrologer item = listData.get(position);
    holder.tvName.setText(item.getName());
    holder.tvExp.setText(item.getInformation());

    // The photo URL is built from the item's photoId with a round-shape query, and the circle-crop
    // transform adds the border on the client side.
    GlideApp.with(holder.ivAvatar)
            .load("https://ws1.astro-api.example/web-services/api/adhg"
                  + "/photo/" + item.getPhotoId() + "?photoShape=ROUND")
            .transform(new GlideCircleCropBorder(photoBorder))
            .into(holder.ivAvatar);
  }

  @Override
  public long getItemId(final int position) {
    // The id is just the position, so the same astrologer gets a different id once the list order
    // changes.
    return position;
  }

  static final class ViewHolderItem extends RecyclerView.ViewHolder {
    private final TextView tvName;
    private final TextView tvExp;
    private final ImageView ivAvatar;

    private ViewHolderItem(final View itemView) {
      super(itemView);

      tvName = itemView.findViewById(R.id.tv_astrologer_name);
      tvExp = itemView.findViewById(R.id.tv_astrologer_experience);
      ivAvatar = itemView.findViewById(R.id.iv_astrologer_photo);
    }
  }
}
