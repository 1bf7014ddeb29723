/*
 * Reacts to the two loot-order tab radio buttons. It creates a fresh RequirementsFragment for the
 * checked tab and asks LootOrdersFragment to show it.
 */
package com.quameren.emaintainforseller.ui.fragment;

import android.widget.CompoundButton;

import com.quameren.emaintainforseller.R;

class LootTabCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LootOrdersFragment fragment;

	LootTabCheckListener(LootOrdersFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
	{
		// Unchecking is ignored, so a tab switch acts once, for the newly checked button.
		if(checked)
		{
			switch (compoundButton.getId())
			{
				case R.id.my_answer_rb:
					fragment.requirementsFragment = new RequirementsFragment();
					fragment.requirementsFragment.setNewOnly(true);
					fragment.requirementsFragment.setTabListener(fragment);
					break;
				case R.id.want_to_loot_rb:
					fragment.requirementsFragment = new RequirementsFragment();
					fragment.requirementsFragment.setNewOnly(false);
					fragment.requirementsFragment.setTabListener(fragment);
					break;
				default:
					// Any other button returns before showRequirements, which leaves the current
					// list in place.
					return;
			}
			fragment.showRequirements();
		}
	}
}
