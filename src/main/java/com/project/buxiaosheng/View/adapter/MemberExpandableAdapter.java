/*
 * Feeds an expandable list of departments. Each group row shows the department name, a badge of at
 * most its first three characters, and an up or down arrow for its expanded state. Each child row
 * shows the name of one member from that department's item list. Rows are recycled through holders
 * kept in each view's tag, and the adapter only reads the list it was given, with no click or
 * selection handling of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MemberExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MemberListEntity> groups;
    private int groupLayoutRes,childLayoutRes;
    private LayoutInflater inflater;


    /**
     * 构造函数
     */
    public MemberExpandableAdapter(Context context, List<MemberListEntity> groups, int groupLayoutRes, int childLayoutRes) {
        this.context = context;
        // Held by reference. Group positions index this list, and child positions index each
        // entry's getItemList(), so that list must not be null.
        this.groups = groups;
        this.groupLayoutRes = groupLayoutRes;
        this.childLayoutRes = childLayoutRes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its position within its group, so members of different departments
        // share ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MemberChildHolder holder;
        // Both row types reuse convertView and hold their views in a tag holder, so the layouts
        // must contain the ids looked up here.
        if (convertView == null) {
            holder = new MemberChildHolder();
            // A null parent means the root's layout_ attributes in the child layout are ignored.
            convertView = inflater.inflate(childLayoutRes, null, false);
            holder.nameView = convertView.findViewById(R.id.tv_operator_person);
            convertView.setTag(holder);
        } else {
            holder = (MemberChildHolder) convertView.getTag();
        }
        String name = groups.get(groupPosition).getItemList().get(childPosition).getName();
        holder.nameView.setText(name);
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MemberGroupHolder holder;
        if (convertView == null) {
            holder = new MemberGroupHolder();
            convertView = inflater.inflate(groupLayoutRes, null, false);
            holder.shortNameView = convertView.findViewById(R.id.tv_head_name);
            holder.nameView = convertView.findViewById(R.id.tv_operator_person);
            holder.arrowView = convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (MemberGroupHolder) convertView.getTag();
        }
        // The department name must not be null, since length() is called on it directly.
        String type = groups.get(groupPosition).getDeptName();
        // Names longer than three characters are cut for the badge, so "Warehouse" becomes "War",
        // while "QC" stays whole. Counting is in UTF-16 chars, so each common Chinese character
        // counts as one.
        if (type.length()>3){
            holder.shortNameView.setText(type.substring(0,3));
        }else {
            holder.shortNameView.setText(type);
        }
        holder.nameView.setText(type);
        // The arrow follows the expansion state passed in by the list view.
        if (isExpanded){
            holder.arrowView.setImageResource(R.mipmap.common_arrow_up);
        }else {
            holder.arrowView.setImageResource(R.mipmap.common_arrow_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class MemberGroupHolder {
        private TextView shortNameView, nameView;
        private ImageView arrowView;
    }

    private class MemberChildHolder {
        private TextView nameView;
    }
}
