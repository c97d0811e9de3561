/*
 * Feeds a ListView from a caller-supplied list of BluetoothDevice. Each row shows the device name,
 * whether it is bonded and an icon chosen by its major device class. addData appends to that same
 * list and refreshes, and getDataList hands the list back. Rows reuse views through a holder kept
 * in each view's tag.
 */
package cydaria.gtkj.com.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;

import java.util.List;

public class BlueListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list passed to the constructor is kept and modified by addData, so the caller sees the
     * added devices.
     */
    private List<BluetoothDevice> blueList;
    private LayoutInflater layoutInflater;

    public BlueListAdapter(Context mContext, List<BluetoothDevice> blueList) {
        super();
        this.mContext = mContext;
        this.blueList = blueList;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Nothing is checked before adding, so passing the same device twice produces two rows.
     */
    public void addData(BluetoothDevice bluetoothDevice) {
        blueList.add(bluetoothDevice);
        notifyDataSetChanged();
    }

    public List<BluetoothDevice> getDataList() {
        return blueList;
    }

    @Override
    public int getCount() {
        return blueList.size();
    }

    @Override
    public Object getItem(int position) {
        return blueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a device if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its views in a holder; a recycled row reads the
        // holder back from the tag.
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = layoutInflater.inflate(R.layout.item_blue_list, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        BluetoothDevice bluetoothDevice = blueList.get(position);
        String name = bluetoothDevice.getName();
        // A null or empty device name falls back to a string resource.
        holder.tvName.setText(TextUtils.isEmpty(name) ? StringUtils.getString(R.string.str_766) : name);
        // Only BOND_BONDED gets the blue state text; every other bond state shares the grey text.
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            holder.tvState.setText(StringUtils.getString(R.string.str_767));
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            holder.tvState.setText(StringUtils.getString(R.string.str_768));
            holder.tvState.setTextColor(mContext.getResources().getColor(R.color.grey));
        }

        // The default value matches none of the branches below, so a device with no class gets the
        // other-type icon.
        int classType = 0x1F00;
        if (bluetoothDevice.getBluetoothClass() == null) {
            classType = 0x1F00;
        } else {
            classType = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
        }
        // Three major class values select the print_type_phone, print_type_compter and
        // print_type_printer icons, and every other class uses print_type_other.
        if (classType == 0x200) {
            holder.img.setImageResource(R.mipmap.print_type_phone);
        } else if (classType == 0x100) {
            holder.img.setImageResource(R.mipmap.print_type_compter);
        } else if (classType == 0x600) {
            holder.img.setImageResource(R.mipmap.print_type_printer);
        } else {
            holder.img.setImageResource(R.mipmap.print_type_other);
        }
        return convertView;
    }

    /**
     * Holds one row's views so getView does not look them up again when a view is recycled.
     */
    public class HolderView {
        TextView tvName;
        TextView tvState;
        ImageView img;

    }
}
