/*
 * Shows a device's GATT services as an expandable list, with services as groups and their
 * characteristics as children, taken from a map the caller builds. The constructor copies the
 * map's keys into a list, so group positions follow the map's iteration order while child lookups
 * go back through the map. Child rows show the characteristic UUID, its decoded properties and
 * write type, and a joined summary of its descriptors, and each field is hidden when it has
 * nothing to show. The three format helpers turn bit masks into comma-separated labels in a fixed
 * order.
 */
package com.alvonor.bluetoothpair.adapter;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alvonor.bluetoothpair.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter class for GATT hierarchy tree.
 */
public class GattTreeAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference while services is a copy of its keys made at construction, so the key set
     * must not change afterwards or group positions and getGroupCount would no longer match.
     */
    private final Map<BluetoothGattService, List<BluetoothGattCharacteristic>> characteristicsByService;
    private final List<BluetoothGattService> services;
    private Context context;
    private final String customServiceName;
    private final String customCharacteristicName;
    /**
     * Label repeated once for each descriptor on the descriptor name line.
     */
    private final String descriptorName;

    public GattTreeAdapter(Context context, Map<BluetoothGattService, List<BluetoothGattCharacteristic>> characteristicsByService) {
        this.context = context;
        this.services = new ArrayList<>(characteristicsByService.keySet());
        this.characteristicsByService = characteristicsByService;
        customServiceName = context.getString(R.string.custom_service);
        customCharacteristicName = context.getString(R.string.custom_characteristic);
        descriptorName = context.getString(R.string.descriptor);
    }

    /**
     * Tests each permission bit in a fixed order and appends its label, adding ", " before every
     * label after the first. For example, PERMISSION_READ | PERMISSION_WRITE gives "Read, Write",
     * and 0 gives an empty string, which the descriptor summary below depends on.
     */
    private String formatPermissions(int permissions) {
        StringBuilder sb = new StringBuilder();
        if ((permissions & BluetoothGattDescriptor.PERMISSION_READ) != 0) {
            sb.append(sb.length() > 0 ? ", Read" : "Read");
        }
        if ((permissions & BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED) != 0) {
            sb.append(sb.length() > 0 ? ", Read Encrypted" : "Read Encrypted");
        }
        if ((permissions & BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED_MITM) != 0) {
            sb.append(sb.length() > 0 ? ", Read Encrypted MITM" : "Read Encrypted MITM");
        }
        if ((permissions & BluetoothGattDescriptor.PERMISSION_WRITE) != 0) {
            sb.append(sb.length() > 0 ? ", Write" : "Write");
        }
        if ((permissions & BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED) != 0) {
            sb.append(sb.length() > 0 ? ", Write Encrypted" : "Write Encrypted");
        }
        if ((permissions & BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED_MITM) != 0) {
            sb.append(sb.length() > 0 ? ", Write Encrypted MITM" : " Write Encrypted MITM");
        }
        if ((permissions & BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED) != 0) {
            sb.append(sb.length() > 0 ? ", Write Signed" : "Write Signed");
        }
        if ((permissions & BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED_MITM) != 0) {
            sb.append(sb.length() > 0 ? ", Write Signed MITM" : "Write Signed MITM");
        }
        return sb.toString();
    }

    /**
     * Works like formatPermissions but for characteristic property bits, in the order tested
     * rather than bit order. For example, PROPERTY_READ | PROPERTY_NOTIFY gives "Notify, Read"
     * because Notify is checked first, and 0 gives an empty string, which hides the properties
     * line.
     */
    private String formatProperties(int properties) {
        StringBuilder sb = new StringBuilder();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_BROADCAST) > 0) {
            sb.append(sb.length() > 0 ? ", Broadcast" : "Broadcast");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS) > 0) {
            sb.append(sb.length() > 0 ? ", Extended" : "Extended");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            sb.append(sb.length() > 0 ? ", Indicate" : "Indicate");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            sb.append(sb.length() > 0 ? ", Notify" : "Notify");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            sb.append(sb.length() > 0 ? ", Read" : "Read");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE) > 0) {
            sb.append(sb.length() > 0 ? ", Signed Write" : " Signed Write");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            sb.append(sb.length() > 0 ? ", Write" : "Write");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
            sb.append(sb.length() > 0 ? ", Write no Response" : "Write no Response");
        }
        return sb.toString();
    }

    /**
     * Decodes getWriteType the same way. For example, WRITE_TYPE_NO_RESPONSE gives "Write no
     * Response", and a value matching none of the three bits gives an empty string, which hides
     * the write-type line.
     */
    private String formatWriteType(int writeType) {
        StringBuilder sb = new StringBuilder();
        if ((writeType & BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) > 0) {
            sb.append(sb.length() > 0 ? ", Write Request" : "Write Request");
        }
        if ((writeType & BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) > 0) {
            sb.append(sb.length() > 0 ? ", Write no Response" : "Write no Response");
        }
        if ((writeType & BluetoothGattCharacteristic.WRITE_TYPE_SIGNED) > 0) {
            sb.append(sb.length() > 0 ? ", Write Signed" : "Write Signed");
        }
        return sb.toString();
    }

    @Override
    public BluetoothGattCharacteristic getChild(final int groupPosition, final int childPosition) {
        // Maps the group position to a service through the key list, then indexes that service's
        // characteristic list in the map; an out-of-range position throws.
        return characteristicsByService.get(services.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, final ViewGroup parent) {
        BluetoothGattCharacteristic characteristic = getChild(groupPosition, childPosition);
        String charaProp;
        String writeType;
        List<BluetoothGattDescriptor> descriptors;
        // Holds the characteristic's UUID, which is shown upper-cased.
        String uuidService = characteristic.getUuid().toString();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_items, null);
        }

        // Recycled views keep old text and visibility, so every field below is explicitly set or
        // hidden on each call.
        TextView properties = convertView.findViewById(R.id.properties);
        TextView write = convertView.findViewById(R.id.write_type);
        ((TextView) convertView.findViewById(R.id.uuid_value)).setText(uuidService.toUpperCase());
        charaProp = formatProperties(characteristic.getProperties());
        if (!TextUtils.isEmpty(charaProp)) {
            // Puts the localized property label in front of the decoded list.
            properties.setText(context.getString(R.string.property).concat(charaProp));
            properties.setVisibility(View.VISIBLE);
        } else {
            properties.setVisibility(View.GONE);
        }

        writeType = formatWriteType(characteristic.getWriteType());
        if (!TextUtils.isEmpty(writeType)) {
            write.setText(context.getString(R.string.write_type).concat(writeType));
            write.setVisibility(View.VISIBLE);
        } else {
            write.setVisibility(View.GONE);
        }

        descriptors = characteristic.getDescriptors();
        // With a null or empty descriptor list, the else branch hides the descriptor block and all
        // three of its lines.
        if (descriptors != null && !descriptors.isEmpty()) {

            convertView.findViewById(R.id.descriptor).setVisibility(View.VISIBLE);

            TextView nameDescriptor = convertView.findViewById(R.id.name_descriptor);
            TextView uuid = convertView.findViewById(R.id.uuid_value_descriptor);
            TextView propertie = convertView.findViewById(R.id.properties_descriptor);

            StringBuilder uuidSpecial = new StringBuilder();
            StringBuilder nameSpecial = new StringBuilder();
            StringBuilder propSpecial = new StringBuilder();

            // Builds three parallel lists with each entry followed by ", ", and the checks below
            // drop the final two characters of that trailing separator.
            for (BluetoothGattDescriptor descript : descriptors) {
                String uuidSpecialDescriptor = descript.getUuid().toString();
                nameSpecial.append(descriptorName);
                nameSpecial.append(", ");
                uuidSpecial.append(uuidSpecialDescriptor.toUpperCase());
                uuidSpecial.append(", ");
                propSpecial.append(formatPermissions(descript.getPermissions()));
                propSpecial.append(", ");
            }

            // One descriptor with label "Descriptor" gives "Descriptor, " (12 chars), which passes
            // the check and is trimmed to "Descriptor".
            if (nameSpecial.length() > 3) {
                nameDescriptor.setText(nameSpecial.substring(0, nameSpecial.length() - 2));
                nameDescriptor.setVisibility(View.VISIBLE);
            } else {
                nameDescriptor.setVisibility(View.GONE);
            }

            // Each UUID string is 36 characters, so this line shows whenever there is at least one
            // descriptor.
            if (uuidSpecial.length() > 3) {
                uuid.setText(uuidSpecial.substring(0, uuidSpecial.length() - 2));
                uuid.setVisibility(View.VISIBLE);
            } else {
                uuid.setVisibility(View.GONE);
            }

            // Each descriptor adds at least 2 characters for its separator, so the length exceeds
            // size * 2 only if some descriptor has permissions. For example, two descriptors with
            // no permissions give ", , " (4 = 2 * 2) and the line is hidden, while a Read on the
            // first gives "Read, , " (8 > 4), shown as "Read, ".
            if (propSpecial.length() > (descriptors.size() * 2)) {
                propertie.setText(propSpecial.substring(0, propSpecial.length() - 2));
                propertie.setVisibility(View.VISIBLE);
            } else {
                propertie.setVisibility(View.GONE);
            }
        } else {
            convertView.findViewById(R.id.descriptor).setVisibility(View.GONE);
            convertView.findViewById(R.id.name_descriptor).setVisibility(View.GONE);
            convertView.findViewById(R.id.uuid_value_descriptor).setVisibility(View.GONE);
            convertView.findViewById(R.id.properties_descriptor).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Counts the characteristics listed in the map for the service at this group position.
        return characteristicsByService.get(services.get(groupPosition)).size();
    }

    @Override
    public BluetoothGattService getGroup(final int groupPosition) {
        return services.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (characteristicsByService == null)
            return 0;
        return characteristicsByService.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        BluetoothGattService service = services.get(groupPosition);
        String uuid = service.getUuid().toString();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_group, null);
        }

        TextView serviceType = convertView.findViewById(R.id.service_type);
        ((TextView) convertView.findViewById(R.id.uuid_value)).setText(uuid.toUpperCase());
        // Any type other than SERVICE_TYPE_PRIMARY is labelled secondary.
        serviceType.setText((service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY ? context.getString(R.string.primary_service) : context.getString(R.string.secondary_service)));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than service or characteristic identities, so the list cannot
        // track items across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Lets the ExpandableListView deliver child clicks for every characteristic row.
        return true;
    }
}
