/*
 * A bag of star candies kept as a list of serialized stacks under the "Candies" tag, capped at 64
 * candies in total, where each entry weighs its count. add puts candies at the front of the list,
 * merging with a matching entry, and removeOne and removeExactlyOne take from the front, so the
 * kind added last comes out first. The two slot-click overrides move candies between the bag, a
 * slot, the carried stack or another bag, and eating takes one candy from the front entry. The
 * bar, tooltips, getColor and the m_142023_ hand-off all read the same list through getContents.
 */
package ca.midenex.headintheclouds.world.item.food;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.inventory.CompassTooltip;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class StarCandiesItem extends Item {
	private static final String TAG_CANDIES = "Candies";
	/**
	 * The limit counts every stored candy across all entries, not the number of entries.
	 */
	public static final int MAX_WEIGHT = 64;
    private static final int BAR_COLOR = Mth.m_14159_(0.2F, 0.2F, 1.0F);

	public StarCandiesItem(Item.Properties properties) {
		super(properties);
	}
	
	 /**
	  * Not clamped; 32 stored gives 0.5.
	  */
	 public static float getFullnessDisplay(ItemStack stack) {
	     return (float)getContentWeight(stack) / MAX_WEIGHT;
	 }
	 
	 /**
	  * Handles only a bag of count 1, a SECONDARY click and a slot holding STAR_CANDY; anything
	  * else returns false. When the slot stack m_41619_, the front entry is pulled and offered to
	  * the slot through m_150659_, and whatever comes back is added to the bag again.
	  */
	 public boolean m_142207_(ItemStack stack, Slot other, ClickAction click, Player user) {
	 	if(stack.m_41613_() == 1 && click == ClickAction.SECONDARY && other.m_7993_().m_150930_(HITCItems.STAR_CANDY.get())) {
         ItemStack itemstack = other.m_7993_();
         if (itemstack.m_41619_()) {
            playRemoveOneSound(user);
            Pair<Optional<ItemStack>, ItemStack> pulled = removeOne(stack);
            pulled.getFirst().ifPresent(removed -> {
               add(stack, other.m_150659_(removed));
            });
            if(ItemStack.m_41656_(pulled.getSecond(), stack)) {
            	other.m_5852_(pulled.getSecond());
            }
         } else if (itemstack.m_41720_().m_142095_()) {
            // Room left in the bag, one per item; with 40 stored and 24
            // held this yields 24.
            int i = MAX_WEIGHT - getContentWeight(stack);
            // add caps again at MAX_WEIGHT and returns how many it stored, so the sound plays only
            // when at least one candy moved.
            int j = add(stack, other.m_150647_(itemstack.m_41613_(), i, user));
            if (j > 0) {
               playInsertSound(user);
            }
         }
         
         return true;
	 	}else return false;
	 }
	 
    /**
     * Needs a bag of count 1, a SECONDARY click and slot.m_150651_(user). An empty carried stack
     * takes the front entry, carried STAR_CANDY is added and shrunk by the amount that fit, and a
     * carried bag gives its front entry to this bag.
     */
    public boolean m_142305_(ItemStack candies, ItemStack heldItem, Slot slot, ClickAction click, Player user, SlotAccess hand) {
       if (candies.m_41613_() == 1 && click == ClickAction.SECONDARY && slot.m_150651_(user)) {
          if (heldItem.m_41619_()) {
             Pair<Optional<ItemStack>, ItemStack> pulled = removeOne(candies);
             pulled.getFirst().ifPresent(removedCandy -> {
                playRemoveOneSound(user);
                hand.m_142104_(removedCandy);
             });
             
             // removeOne may hand back a stack other than candies, either the last remaining entry
             // or ItemStack.f_41583_; the slot takes it when something was pulled and m_41656_ is
             // false for the pair.
             if(pulled.getFirst().isPresent() && !ItemStack.m_41656_(pulled.getSecond(), candies)) {
            	 slot.m_5852_(pulled.getSecond());
             }
             
          } else if(heldItem.m_150930_(HITCItems.STAR_CANDY.get())){
             int i = add(candies, heldItem);
             if (i > 0) {
                playInsertSound(user);
                heldItem.m_41774_(i);
             }
          }else if(heldItem.m_150930_(HITCItems.STAR_CANDIES.get())) {
             // Refuses while the carried bag holds MAX_WEIGHT or more, before any entry is pulled
             // from it.
             if(getContentWeight(heldItem) >= MAX_WEIGHT) return false;
             
             Pair<Optional<ItemStack>, ItemStack> pulled = removeOne(heldItem);
             // For a partial fit, m_41620_ takes off the part that was stored and the rest returns
             // to the carried bag; e.g. an entry of 10 with room for 4 sends 4 here and adds 6
             // back. When nothing fits, the whole entry goes back.
             pulled.getFirst().filter(c -> c.m_150930_(HITCItems.STAR_CANDY.get())).ifPresent(c -> {
            	int i = add(candies, c);
            	if(i > 0) {
            		playRemoveOneSound(user);
                    playInsertSound(user);
                    if (i < c.m_41613_()) {
                        c.m_41620_(i);
                        add(heldItem, c);
                     } else if(!ItemStack.m_41656_(pulled.getSecond(), heldItem)){
                    	hand.m_142104_(pulled.getSecond());
                     }
            	}else {
            		add(heldItem, c);
            	}
             });

          }
          
          
          return true;
       } else {
          return false;
       }
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
    	// A player with m_150110_().f_35937_ set runs STAR_CANDY's own m_5922_ on the bag stack
    	// and keeps the contents unchanged.
    	if(entity instanceof Player && ((Player)entity).m_150110_().f_35937_) {
    		HITCItems.STAR_CANDY.get().m_5922_(stack, level, (Player)entity);
    		return stack;
    	}
    	else {
	        Pair<Optional<ItemStack>, ItemStack> candy = removeExactlyOne(stack);
	        // Keeps the bag when it holds nothing to eat.
	        if(candy.getFirst().isEmpty()) return stack;
	        ItemStack modified = candy.getSecond();
	        ItemStack c = candy.getFirst().get();
	        
	        // The removed candy gets m_41671_, and the second value from removeExactlyOne becomes
	        // the returned stack, which is the bag itself unless the list dropped to one entry or
	        // none.
	        c.m_41671_(level, entity);
	        
			return modified;
    	}
    }
    
    public boolean m_142522_(ItemStack stack) {
       return getContentWeight(stack) > 0;
    }

    public int m_142158_(ItemStack stack) {
       // Ranges from 1 to 13 with integer division: 0 stored gives 1, 32 gives 1 + 384 / 64 = 7,
       // and 64 gives 13.
       return Math.min(1 + 12 * getContentWeight(stack) / MAX_WEIGHT, 13);
    }

    public int m_142159_(ItemStack stack) {
       return BAR_COLOR;
    }
	 
	 /**
	  * Returns how many were stored, min(candy count, room left), or 0 for an empty candy or a
	  * full bag; e.g. 60 stored with 10 offered stores 4. candy itself is not shrunk, so callers
	  * use the return value to shrink it.
	  */
	 public static int add(ItemStack candies, ItemStack candy) {
		 if(candy.m_41619_()) return 0;
		 
		 CompoundTag compoundtag = candies.m_41784_();
		 if (!compoundtag.m_128441_(TAG_CANDIES)) compoundtag.m_128365_(TAG_CANDIES, new ListTag());
		 
		 int i = getContentWeight(candies);
		 int k = Math.min(candy.m_41613_(), MAX_WEIGHT - i);
         if (k == 0) {
        	 return 0;
         }else {
        	 ListTag listtag = compoundtag.m_128437_(TAG_CANDIES, Tag.TAG_COMPOUND);
	         Optional<CompoundTag> optional = getMatchingItem(candy, listtag);
	         // A matching entry is read, grown by k, written back into its own compound and moved
	         // to index 0 so it is the next one taken out.
	         if (optional.isPresent()) {
	            CompoundTag compoundtag1 = optional.get();
	            ItemStack itemstack = ItemStack.m_41712_(compoundtag1);
	            itemstack.m_41769_(k);
	            itemstack.m_41739_(compoundtag1);
	            listtag.remove(compoundtag1);
	            listtag.add(0, compoundtag1);
	         } else {
	            // With no match, a copy sized to k is stored as a new front entry.
	            ItemStack itemstack1 = candy.m_41777_();
	            itemstack1.m_41764_(k);
	            CompoundTag compoundtag2 = new CompoundTag();
	            itemstack1.m_41739_(compoundtag2);
	            listtag.add(0, compoundtag2);
	         }
	
	         return k;
         }
	 }
	 
    private static Optional<CompoundTag> getMatchingItem(ItemStack stack, ListTag contents) {
		// A bag never matches, so each bag put inside becomes its own entry; other stacks merge
		// with the first entry that m_150942_ accepts.
		return stack.m_150930_(HITCItems.STAR_CANDIES.get()) ? Optional.empty() : contents.stream()
				.filter(CompoundTag.class::isInstance).map(CompoundTag.class::cast)
				.filter(tag -> ItemStack.m_150942_(ItemStack.m_41712_(tag), stack)).findFirst();
	}
    
    static int getWeight(ItemStack stack) {
    	return stack.m_41613_();
    }
    
    /**
     * Sum of stored counts; a stack with no tag weighs 0.
     */
    static int getContentWeight(ItemStack stack) {
       return getContents(stack).mapToInt((stack2) -> {
          return getWeight(stack2);
       }).sum();
    }
	 
	/**
	 * Takes the whole front entry. When one entry is left, the second value becomes that entry's
	 * stack; when none are left, the "Candies" key is removed and ItemStack.f_41583_ is returned.
	 */
	private static Pair<Optional<ItemStack>, ItemStack> removeOne(ItemStack candies) {
		CompoundTag compoundtag = candies.m_41784_();
		if (!compoundtag.m_128441_(TAG_CANDIES)) return EMPTY;

		ListTag listtag = compoundtag.m_128437_(TAG_CANDIES, Tag.TAG_COMPOUND);
		if (listtag.isEmpty()) return EMPTY;

		CompoundTag compoundtag1 = listtag.m_128728_(0);
		ItemStack itemstack = ItemStack.m_41712_(compoundtag1);
		listtag.remove(0);
		
		if (listtag.size() == 1) {
			candies = ItemStack.m_41712_(listtag.m_128728_(0));
		} else if (listtag.isEmpty()) {
			candies.m_41749_(TAG_CANDIES);
			candies = ItemStack.f_41583_;
		}

		return Pair.of(Optional.of(itemstack), candies);
	}

	private static Pair<Optional<ItemStack>, ItemStack> removeExactlyOne(ItemStack candies) {
		CompoundTag compoundtag = candies.m_41784_();
		if (!compoundtag.m_128441_(TAG_CANDIES)) return EMPTY;
      
		ListTag listtag = compoundtag.m_128437_(TAG_CANDIES, Tag.TAG_COMPOUND);
		if (listtag.isEmpty()) return EMPTY;

		CompoundTag compoundtag1 = listtag.m_128728_(0);
		ItemStack itemstack = ItemStack.m_41712_(compoundtag1);
  	  
		// An entry holding more than one is shrunk by one and written back at index 0, so the
		// entry list only shrinks once an entry is down to one.
		if(itemstack.m_41613_() <= 1) {
			listtag.remove(0);
            if (listtag.size() == 1) {
            	candies = ItemStack.m_41712_(listtag.m_128728_(0));
            } else if (listtag.isEmpty()) {
            	candies.m_41749_(TAG_CANDIES);
                candies = ItemStack.f_41583_;
            }
		}else {
			itemstack.m_41774_(1);
			listtag.set(0, itemstack.m_41739_(new CompoundTag()));
		}

		return Pair.of(Optional.of(itemstack), candies);
	}

    /** Result when no candy can be pulled. */
    protected static final Pair<Optional<ItemStack>, ItemStack> EMPTY = Pair.of(Optional.empty(), ItemStack.f_41583_);
	
	private static Stream<ItemStack> getContents(ItemStack candies) {
		CompoundTag compoundtag = candies.m_41783_();
		// A stack with no tag yields no contents; each list element is read back into a stack.
		if (compoundtag == null) {
			return Stream.empty();
		}else {
			ListTag listtag = compoundtag.m_128437_(TAG_CANDIES, Tag.TAG_COMPOUND);
			return listtag.stream().map(CompoundTag.class::cast).map(ItemStack::m_41712_);
		}
	}
	 
	public Optional<TooltipComponent> m_142422_(ItemStack candies) {
		NonNullList<ItemStack> nonnulllist = NonNullList.m_122779_();
		getContents(candies).forEach(nonnulllist::add);
		// Every stored stack is shown, passed to CompassTooltip with -1.
		return Optional.of(new CompassTooltip(nonnulllist, -1));
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> components, TooltipFlag flag) {
		// With 40 stored the translation gets the arguments 40 and 64.
		components.add(Component.m_237110_("item.head_in_the_clouds.star_candy.count", new Object[] {
				   getContentWeight(stack),
				   MAX_WEIGHT
				}).m_130940_(ChatFormatting.GRAY));
	}
   
	@Override
	public void m_142023_(ItemEntity entity) {
		ItemUtils.m_150952_(entity, getContents(entity.m_32055_()));
	}
	
	private static void playRemoveOneSound(Entity player) {
		player.m_5496_(HITCSounds.ITEM_STAR_CANDY_REMOVE.get(), 0.8F,
				1.0F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
    }
	
    public static void playInsertSound(Entity player) {
       player.m_5496_(HITCSounds.ITEM_STAR_CANDY_STACK.get(), 0.8F,
				1.0F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
    }
    
    public static int getColor(ItemStack stack, long seconds, int random) {
    	if(!stack.m_150930_(HITCItems.STAR_CANDIES.get())) return random;
    	
    	List<ItemStack> contents = getContents(stack).toList();
    	if(contents.size() == 0) return random;
    	
    	// Steps through the entries by seconds; with 3 entries, seconds 7 picks index 7 % 3 = 1. A
    	// stack that is not a bag, an empty bag, or a picked entry that is not a DyeableCandyItem
    	// all fall back to random.
    	ItemStack candy = contents.get((int)(seconds % contents.size()));
    	
    	if(candy.m_41720_() instanceof DyeableCandyItem) {
    		return ((DyeableCandyItem)candy.m_41720_()).getColor(candy);
    	}
    	
    	return random;	
    }
}
