"""Puts android:lStar (dropped for aapt) back into every generated ColorStateListItem styleable."""
import os, re, subprocess, sys

gen, androidall = sys.argv[1], sys.argv[2]
out = subprocess.run(['javap', '-constants', '-cp', androidall, 'android.R$attr'], capture_output=True, text=True).stdout
lstar = int(re.search(r'int lStar = (-?\d+)', out).group(1))
for root, _, files in os.walk(gen):
    for f in files:
        if f != 'R.java':
            continue
        p = os.path.join(root, f)
        t = open(p, encoding='utf-8').read()
        m = re.search(r'(public static final int\[\] ColorStateListItem\s*=\s*\{)([^}]*)\}', t)
        if not m or 'ColorStateListItem_android_lStar' in t:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x([0-9a-fA-F]+)', m.group(2))]
        ids.append(lstar)
        ids.sort()
        pos = ids.index(lstar)
        t = t[:m.start()] + m.group(1) + ', '.join('0x%08x' % i for i in ids) + ' }' + t[m.end():]
        def shift(n):
            v = int(n.group(2))
            return n.group(1) + str(v + 1 if v >= pos else v)
        t = re.sub(r'(public static final int ColorStateListItem_\w+\s*=\s*)(\d+)', shift, t)
        t = t.replace('public static final int ColorStateListItem_', 'public static final int ColorStateListItem_android_lStar = %d;\n    public static final int ColorStateListItem_' % pos, 1)
        open(p, 'w', encoding='utf-8').write(t)
