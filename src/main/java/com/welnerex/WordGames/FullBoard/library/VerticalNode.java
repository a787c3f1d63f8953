/*
 * A node in a parent/child tree of vertical nodes, each optionally tied to a GraphLink and a
 * HorizontalNode. When the other object's back pointer is still empty, the setters fill it in.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.ArrayList;

public class VerticalNode {

	private VerticalNode parent = null;

	private ArrayList children = new ArrayList();

	private GraphLink link = null;
	private HorizontalNode horizontal = null;

	public VerticalNode(VerticalNode parent, GraphLink l, HorizontalNode h) {
		setParent(parent);
		setLink(l);
		setHorizontal(h);
	}

	/**
	 * A root node has no parent, link or horizontal node, and each setter skips a null argument.
	 */
	public VerticalNode() { // root state
		this(null, null, null);
	}

	protected void setParent(VerticalNode p) {
		// parent is set before p.addChild runs, so addChild only asserts instead of calling back,
		// which ends the mutual recursion.
		parent = p;
		if (p != null) {
			p.addChild(this);
		}
	}

	protected VerticalNode getParent() {
		return parent;
	}

	protected void setLink(GraphLink l) {
		link = l;
		if (l != null) {
			if (l.getVertical() != null) {
				assert l.getVertical() == this;
			} else {
				l.setVertical(this);
			}
		}
	}

	public GraphLink getLink() {
		return link;
	}

	protected void setHorizontal(HorizontalNode h) {
		horizontal = h;
		if (h != null) {
			if (h.getVertical() != null) {
				assert link.getVertical() == this;
			} else {
				h.setVertical(this);
			}
		}
	}

	protected void addChild(VerticalNode n) {
		if (children.indexOf(n) == -1)
			children.add(n);
		if (n.getParent() != null) {
			assert n.getParent() == this;
		} else {
			n.setParent(this);
		}
	}
}
